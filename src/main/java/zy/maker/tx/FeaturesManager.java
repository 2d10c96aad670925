package zy.maker.tx;
import android.graphics.*;
public class FeaturesManager { static FeaturesManager inst; public static FeaturesManager getInstance(){ if(inst==null) inst=new FeaturesManager(); return inst;}
public void initialize(){} public void update(){} public void paint(Canvas g,Paint p){} public void destroyFeatures(){} public void destory(){}
public void createShot(float x,float y,boolean b){} public void createShot(float x,float y,boolean b,float s){} public void createZd(float x,float y){} public void createFire(float x,float y,float s,boolean r,int t,boolean b){} public void createBlood(){} public void createTwinkle(float x,float y,boolean b){} public void createBomb(float x,float y,boolean b){} public void createGrenades(float x,float y){} }
