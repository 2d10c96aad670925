package zy.maker.data;
public class MapData { static MapData inst; public static MapData getInstance(){ if(inst==null) inst=new MapData(); return inst;}
public int getGameTime(int l){return 60;} public int getEnemyNum(int l){return 10;} public int getEnemyMax(int l){return 3;} public int getEnemyHp(int l){return 100;} public int getEnemyAttack(int l){return 5;}
public float[] getRolePostion(int l){return new float[]{0,200,800,100};} public int[][] getRoleGeneration(int l){return new int[0][];} }
