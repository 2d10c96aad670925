package zy.maker.data;
public class GameData {
static GameData inst; public static GameData getInstance(){ if(inst==null) inst=new GameData(); return inst;}
public String payId, zbScore, TheHighzbScore, npcWeaponName=""; public String[] info, activationCode0={}, activationCode1={}, activationCode2={};
public boolean enterContend, httpResIsConnect, isOpenContend=true, isPlayAnimation, isOutXinLb, isFirstTakeOutXinLb, isComingFromFH, isBuyHuoDeQuanBu;
public static boolean dummy; public int h, mi, s, FreeChouJiang, libaoNum, choice_part, startSLGameNum, totalMoney;
public void FromTheTask(){} public void saveData(){}
public int getmWeaponLoss(int i){return 0;} public int getmarmorLoss(int i){return 0;} public void setmWeaponLoss(int i,int v){} public void setmarmorLoss(int i,int v){}
public void setmGlod(int v){}
boolean[] f_AlreadyGetCode; public boolean[] getAlreadyGetCode(){return f_AlreadyGetCode;} public void setAlreadyGetCode(boolean[] v){f_AlreadyGetCode=v;}
boolean[] f_FinishTask; public boolean[] getFinishTask(){return f_FinishTask;} public void setFinishTask(boolean[] v){f_FinishTask=v;}
boolean[] f_PointStep; public boolean[] getPointStep(){return f_PointStep;} public void setPointStep(boolean[] v){f_PointStep=v;}
boolean[] f_ReceiveTask; public boolean[] getReceiveTask(){return f_ReceiveTask;} public void setReceiveTask(boolean[] v){f_ReceiveTask=v;}
boolean[] f_mThroughLevel; public boolean[] getmThroughLevel(){return f_mThroughLevel;} public void setmThroughLevel(boolean[] v){f_mThroughLevel=v;}
int[] f_Amuntiton; public int[] getAmuntiton(){return f_Amuntiton;} public void setAmuntiton(int[] v){f_Amuntiton=v;}
int[] f_mOwnArmor; public int[] getmOwnArmor(){return f_mOwnArmor;} public void setmOwnArmor(int[] v){f_mOwnArmor=v;}
int[] f_mOwnWeapon; public int[] getmOwnWeapon(){return f_mOwnWeapon;} public void setmOwnWeapon(int[] v){f_mOwnWeapon=v;}
boolean f_AlreadyReceiveJ; public boolean getAlreadyReceiveJ(){return f_AlreadyReceiveJ;} public void setAlreadyReceiveJ(boolean v){f_AlreadyReceiveJ=v;}
boolean f_AlreadyReceiveS; public boolean getAlreadyReceiveS(){return f_AlreadyReceiveS;} public void setAlreadyReceiveS(boolean v){f_AlreadyReceiveS=v;}
boolean f_GravitySensor; public boolean getGravitySensor(){return f_GravitySensor;} public void setGravitySensor(boolean v){f_GravitySensor=v;}
boolean f_IsBuyNoviceBag; public boolean getIsBuyNoviceBag(){return f_IsBuyNoviceBag;} public void setIsBuyNoviceBag(boolean v){f_IsBuyNoviceBag=v;}
boolean f_IsBuyRichBag; public boolean getIsBuyRichBag(){return f_IsBuyRichBag;} public void setIsBuyRichBag(boolean v){f_IsBuyRichBag=v;}
boolean f_IsBuyThirtyBag; public boolean getIsBuyThirtyBag(){return f_IsBuyThirtyBag;} public void setIsBuyThirtyBag(boolean v){f_IsBuyThirtyBag=v;}
boolean f_IsFirstComplete; public boolean getIsFirstComplete(){return f_IsFirstComplete;} public void setIsFirstComplete(boolean v){f_IsFirstComplete=v;}
boolean f_IsOutGold; public boolean getIsOutGold(){return f_IsOutGold;} public void setIsOutGold(boolean v){f_IsOutGold=v;}
boolean f_IsSoundOpen; public boolean getIsSoundOpen(){return f_IsSoundOpen;} public void setIsSoundOpen(boolean v){f_IsSoundOpen=v;}
boolean f_IsVip; public boolean getIsVip(){return f_IsVip;} public void setIsVip(boolean v){f_IsVip=v;}
boolean f_TodayChongzhi; public boolean getTodayChongzhi(){return f_TodayChongzhi;} public void setTodayChongzhi(boolean v){f_TodayChongzhi=v;}
int f_ArmorID; public int getArmorID(){return f_ArmorID;} public void setArmorID(int v){f_ArmorID=v;}
int f_CompleteScore; public int getCompleteScore(){return f_CompleteScore;} public void setCompleteScore(int v){f_CompleteScore=v;}
int f_EnemyNum; public int getEnemyNum(){return f_EnemyNum;} public void setEnemyNum(int v){f_EnemyNum=v;}
int f_GameTime; public int getGameTime(){return f_GameTime;} public void setGameTime(int v){f_GameTime=v;}
int f_HitEnemyNum; public int getHitEnemyNum(){return f_HitEnemyNum;} public void setHitEnemyNum(int v){f_HitEnemyNum=v;}
int f_HitShotNum; public int getHitShotNum(){return f_HitShotNum;} public void setHitShotNum(int v){f_HitShotNum=v;}
int f_HostagesNum; public int getHostagesNum(){return f_HostagesNum;} public void setHostagesNum(int v){f_HostagesNum=v;}
int f_Hp; public int getHp(){return f_Hp;} public void setHp(int v){f_Hp=v;}
int f_LuckDrawHour; public int getLuckDrawHour(){return f_LuckDrawHour;} public void setLuckDrawHour(int v){f_LuckDrawHour=v;}
int f_LuckDrawMinute; public int getLuckDrawMinute(){return f_LuckDrawMinute;} public void setLuckDrawMinute(int v){f_LuckDrawMinute=v;}
int f_LuckDrawSeconds; public int getLuckDrawSeconds(){return f_LuckDrawSeconds;} public void setLuckDrawSeconds(int v){f_LuckDrawSeconds=v;}
int f_Mode; public int getMode(){return f_Mode;} public void setMode(int v){f_Mode=v;}
int f_StartGameNum; public int getStartGameNum(){return f_StartGameNum;} public void setStartGameNum(int v){f_StartGameNum=v;}
int f_TheHighSlaughterScore; public int getTheHighSlaughterScore(){return f_TheHighSlaughterScore;} public void setTheHighSlaughterScore(int v){f_TheHighSlaughterScore=v;}
int f_TodayChongzhiNum; public int getTodayChongzhiNum(){return f_TodayChongzhiNum;} public void setTodayChongzhiNum(int v){f_TodayChongzhiNum=v;}
int f_UseMedicalBag; public int getUseMedicalBag(){return f_UseMedicalBag;} public void setUseMedicalBag(int v){f_UseMedicalBag=v;}
int f_WeaponID; public int getWeaponID(){return f_WeaponID;} public void setWeaponID(int v){f_WeaponID=v;}
int f_WinLevelNum; public int getWinLevelNum(){return f_WinLevelNum;} public void setWinLevelNum(int v){f_WinLevelNum=v;}
int f_mAllKillNum; public int getmAllKillNum(){return f_mAllKillNum;} public void setmAllKillNum(int v){f_mAllKillNum=v;}
int f_mBloodBag; public int getmBloodBag(){return f_mBloodBag;} public void setmBloodBag(int v){f_mBloodBag=v;}
int f_mGold; public int getmGold(){return f_mGold;} public void setmGold(int v){f_mGold=v;}
int f_mGrenadeNum; public int getmGrenadeNum(){return f_mGrenadeNum;} public void setmGrenadeNum(int v){f_mGrenadeNum=v;}
int f_mIntegral; public int getmIntegral(){return f_mIntegral;} public void setmIntegral(int v){f_mIntegral=v;}
int f_mSelectgameLevel; public int getmSelectgameLevel(){return f_mSelectgameLevel;} public void setmSelectgameLevel(int v){f_mSelectgameLevel=v;}
int f_mSelectMode; public int getmSelectMode(){return f_mSelectMode;} public void setmSelectMode(int v){f_mSelectMode=v;}
String f_mName; public String getmName(){return f_mName;} public void setmName(String v){f_mName=v;}
int shop; public void setAmunition(int[] a){f_Amuntiton=a;} public void setShopID(int i){shop=i;} public int getShopID(){return shop;}
}