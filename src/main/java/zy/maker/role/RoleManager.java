package zy.maker.role;
import android.graphics.*; import java.util.ArrayList;
public class RoleManager { static RoleManager inst; public static RoleManager getInstance(){ if(inst==null) inst=new RoleManager(); return inst;}
public ArrayList<Role> array = new ArrayList<Role>(); public void initialize(){} public void create(int a,float s,float x,float y,int spr){} public void update(){} public void paint(Canvas g,Paint p){} public void destroyRole(){} public void destory(){} }
