package zy.maker.data;
public class PropsData { static PropsData inst; public static PropsData getInstance(){ if(inst==null) inst=new PropsData(); return inst;}
public String getWeaponName(int i){return "";} public float[] getWeaponData(int i){return new float[9];} public String getArrmorName(int i){return "";} public float[] getArmorData(int i){return new float[3];} }
