package zy.maker.tx;
import android.graphics.*;
public class PropManager { static PropManager inst; public static PropManager getInstance(){ if(inst==null) inst=new PropManager(); return inst;}
public void initialize(){} public void update(){} public void paint(Canvas g,Paint p){} public void destroyRole(){} public void create(int t,float x,float y){} }
