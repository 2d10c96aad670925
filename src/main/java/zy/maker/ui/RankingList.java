package zy.maker.ui;
import android.graphics.*;
public class RankingList { boolean hide=true; public void initialize(){} public void destory(){} public void paint(Canvas g,Paint p){} public void update(){} public boolean isHide(){return hide;} public void setIsHide(boolean b){hide=b;} public void setBm(Bitmap[] b){}
public void ACTION_DOWN(float x,float y){} public void ACTION_UP(float x,float y){} public void ACTION_MOVE(float x,float y,float a,float b){} }
