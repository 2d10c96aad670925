package zy.maker.tx;
import android.graphics.*;
public class FeatureManagerO { static FeatureManagerO inst; public static FeatureManagerO getInstance(){ if(inst==null) inst=new FeatureManagerO(); return inst;}
public void initialize(){} public void update(){} public void paint(Canvas g,Paint p){} public void destroyFeatures(){} public void destory(){} public void createNum(int v,int x,int y){} }
