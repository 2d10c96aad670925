/*
 * Runs one dog enemy that appears small, walks toward the viewer while growing, and at full size
 * damages the player three times and explodes. Each frame, update first tests the player's current
 * shot against the dog's box and a smaller head box, then adds elapsed time and runs the NpcAI
 * state machine once per 80 units. NpcAI moves through stand, move, standShot and dead, changing
 * freamID, roleScale and pos_y as it goes. paint draws the current frame, plus a pulsing red
 * overlay during the death frames when playerKill is false. The constructor runs one AI step right
 * away.
 */
package zy.maker.role;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.kgkj.bitShot.MainView;
import com.kgkj.bitShot.R;
import com.kgkj.bitShot.Tools;

import zy.maker.Screen.GameScreen;
import zy.maker.data.GameData;
import zy.maker.data.MapData;
import zy.maker.data.PropsData;
import zy.maker.data.SoundPlayer;
import zy.maker.tx.FeaturesManager;

public class Role_dog extends Role {

	/**
	 * Only stand, move, standShot and dead have cases in NpcAI; any other state value falls to
	 * default and does nothing.
	 */
	public final int state_stand = 1;
	public final int state_move = 2;
	public final int state_standShot = 3;
	public final int state_squat = 4;
	public final int state_roll = 5;
	public final int state_dead = 6;
	public final int state_throw = 7;
	public final int state_sqautShot = 8;	
	// 行走方向
	public final int dir_toward = 0;
	public final int dir_left = 1;
	public final int dir_right = 2;
	
	/**
	 * Indexes into im: walking loops frames 0 to 3 and dying plays frames 4 to 10, so im needs at
	 * least 11 bitmaps.
	 */
	public final int freamID_stand = 0;
	public final int freamID_standEnd = 1;
	public final int freamID_moveStart = 0;
	public final int freamID_moveEnd = 3;
	public final int freamID_deadStart = 4;
	public final int freamID_deadEnd = 10;
	
	Bitmap [] im ;
	float roleScale;
	int freamID;
	int fi;
	int ShotTime;			//	每次开枪时间
	/**
	 * Adds up MainView.v.performTime and resets at 80, so AI steps keep to elapsed time rather
	 * than frame count.
	 */
	int time;
	float moveSpeed;  		//移动速度
	float dis;
	int roleAngle;  		//角色翻转角度	
	boolean reverse ;		//是否翻转
	int aiLevel;
	/**
	 * Counts AI ticks spent standing; the fifth tick starts the walk.
	 */
	int state_time;		//状态计时
	int dir;			//初始移动方向，永远向前
	float moveDirFirst;	
	int state ;
	boolean grenade;
	
	
	int moveStepMax ;		//移动步长最大
	int moveStep ;			//移动时步长计时器
	int mShotTimeCD;		//射击间隔
	boolean ContinuousFire;	//连发

	/**
	 * Once set, checkCollision ignores shots and update does not start the death a second time.
	 */
	boolean beHurted ;		//被击中标志
	
	public Role_dog(Bitmap []_im, float _roleScale, float _x, float _y){
		
		
		this.im = _im;
		
		this.pos_x = _x;
		this.pos_y = _y;
		this.roleScale = _roleScale;
		this.freamID =0;
		this.fi = 0;
		this.ShotTime = 0;
		this.time = 0;
		this.moveSpeed =7;
		this.roleAngle = 0;
		this.reverse =false;
		this.aiLevel = 1;
		this.state_time =0;
		this.dir =dir_toward;
		this.state =state_stand;
		if(GameScreen.gs.pointStep[2] ==false)
		{
			this.state =state_stand;
			this.grenade =false;
		}		
		
		this.moveStepMax = 8 ;
		this.moveStep = 0;
		this.mShotTimeCD = 20;
		this.beHurted = false;
		
        // Picks the HP level by mode: competitive uses unNorLevel+4 (unNorLevel 2 reads level 6),
        // other non-normal modes use unNorLevel, and normal mode uses the selected game level.
        if(GameScreen.gameMode != GameScreen.NORMODE)
        {
        	if(GameScreen.gameMode ==GameScreen.COMPETITIVEMODE)
        	{
        		 this.hp =MapData.getInstance().getEnemyHp(GameScreen.gs.unNorLevel+4);
        	}
        	else
        	{
        		 this.hp =MapData.getInstance().getEnemyHp(GameScreen.gs.unNorLevel);
        	}        	
        }
        else
        {
        	this.hp =MapData.getInstance().getEnemyHp(GameData.getInstance().getmSelectgameLevel());
        }
		
		// If the game has already started, this first tick sets state_time to 1, so walking begins
		// four ticks later.
		NpcAI();
	}
	
	public void paint(Canvas g, Paint paint){
		if(alive){
			// pos_x/pos_y mark the bottom centre of the sprite: it is drawn half the scaled width
			// to the left and the full scaled height above, minus the map offset. checkCollision
			// and getCollectRect use the same box.
			Tools.drawBitmap(g, im[freamID], pos_x  - (im[freamID].getWidth()/2*roleScale) - GameScreen.gs.mapOffest_X, 
			pos_y  -((im[freamID].getHeight()*roleScale))-GameScreen.gs.mapOffest_Y,
			im[freamID].getWidth(), im[freamID].getHeight(), roleScale, roleScale, roleAngle, reverse, 255, paint);
			
			// Over frames 5 to 10 the overlay alpha goes 0x22, 0x33, 0x44, 0x44, 0x33, 0x22, a red
			// pulse over the 800 by 475 area.
			if(playerKill ==false)
			{
				if(freamID ==5)
				{ 
					paint.setColor(0x22c80606);
					g.drawRect(0,5,800,475,paint);
				}
				if(freamID ==6)
				{
					paint.setColor(0x33c80606);
					g.drawRect(0,5,800,475,paint);
				}
				if(freamID ==7)
				{
					paint.setColor(0x44c80606);
					g.drawRect(0,5,800,475,paint);
				}
				if(freamID ==8)
				{
					paint.setColor(0x44c80606);
					g.drawRect(0,5,800,475,paint);
				}
				if(freamID ==9)
				{
					paint.setColor(0x33c80606);
					g.drawRect(0,5,800,475,paint);
				}
				if(freamID ==10)
				{
					paint.setColor(0x22c80606);
					g.drawRect(0,5,800,475,paint);
				}
				
			}
			
		}
	}
	
	public void update()
	{
		checkCollision();
		time += MainView.v.performTime;
//		下面的是AI算法 
		if(time >= 80)
		{	
			time =0;
			NpcAI();
		}
		// Catches HP pushed below zero outside checkCollision, which handles its own kills and
		// sets beHurted. The strict < 0 test lets exactly zero pass here. The 100-unit lift of
		// pos_y moves the death frames up on screen.
		if (beHurted ==false && this.hp <0){
			this.state =state_dead;
			this.beHurted =true;
			this.freamID = freamID_deadStart;
			this.pos_y -= 100;
			if(playerKill ==true)
			{
				GameData.getInstance().setHitEnemyNum(GameData.getInstance().getHitEnemyNum()+1);
				GameScreen.gs.complete_score +=10;
				if(GameData.getInstance().enterContend)
				{
					// The score is kept as a string, so it is parsed, increased and written back;
					// a non-numeric string would make parseInt throw.
					int score =Integer.parseInt(GameData.getInstance().zbScore);
					score +=10;
					GameData.getInstance().zbScore =String.valueOf(score);
				}
			}
		}
	}
	
	/**
	 * Npc智能
	 * 
	 */
	public void NpcAI()
	{
		switch(state)
		{
			/**
			 * 站立
			 */
			case state_stand:  
				if(GameScreen.gs.GameStart ==true)
				{
					state_time ++ ;
					if(state_time >=5)
					{
						state = state_move;
						state_time =0;
						freamID =freamID_moveStart;
					}
				}							
			break;
			
			/**
			 * 移动
			 */
			case state_move :  
				if(dir ==dir_toward)
				{
					// fi is reset on every pass, so the test is always true and the walk frame
					// moves on each tick, wrapping from 3 back to 0.
					fi++;
					if(fi>=1)
					{
						fi=0;
						freamID++;
						if(freamID >freamID_moveEnd)
						{
							freamID =freamID_moveStart;
						}
					}
					// Grows 0.02 per tick, so a dog spawned at 0.5 reaches full size after 25
					// ticks. The clamp stops float error from passing 1.0. pos_y still moves on
					// the tick that switches to standShot.
					roleScale += 0.02f;
					if(roleScale >=1.0f)
					{
						roleScale =1.0f;
						this.state = state_standShot;
						this.dir=dir_toward;
						freamID =freamID_stand;
					}
					pos_y +=moveSpeed;
				}
			break;
			
			/**
			 * 射击
			 */
			case state_standShot:  
				// A dog that reaches full size hits the player three times in one AI tick, then
				// blows itself up. playerKill is cleared so the red flash, the vibration and the
				// robot score below treat this as a self-destruct rather than a kill; beHurted
				// keeps shots from hitting it while it blows up.
				shotDamage();
				shotDamage();
				shotDamage();
				state = state_dead;
				beHurted = true;
				freamID = freamID_deadStart;
				playerKill =false;
				// Enlarges the explosion frames; this same tick also sets freamID to 4, and the
				// next dead tick shows frame 5.
				roleScale = 1.5f;
			break;
					
			
			/**
			 * 死亡动画
			 */
			case state_dead :  
				// Plays one frame per tick starting at 5, so frames 5 to 10 take six ticks. The
				// sound and vibration fire once, on frame 5. Setting freamID back to 0 after frame
				// 10 keeps im[freamID] in range for callers after death.
				freamID++;
				if(freamID ==5)
				{
					SoundPlayer.playSound1(R.raw.baozha);
					if(playerKill ==false)
					{
						GameScreen.gs.isVibration =true;
					}
				}
				if(freamID >freamID_deadEnd)
				{
					alive =false;
					freamID =freamID_stand;
					GameScreen.gs.dogEnemyNum--;
					if(GameScreen.gameMode ==GameScreen.COMPETITIVEMODE)
					{
						if (playerKill ==false)
						{
							GameScreen.gs.robot_score += 10;
							GameScreen.gs.robot_hitEnemy ++ ;
							// nu is 0 to 99, so nu <= 30 holds for 31 of 100 values, giving the
							// robot an extra headshot and 10 more points about 31% of the time.
							int nu =(int)(Math.random()*100);
							
							if(nu<=30)
							{
								GameScreen.gs.robot_hitShot += 1;
								GameScreen.gs.robot_score +=10;
							}
						}
					}
				}
			break;	
			
			default:
			break;
		}		
	}

	/**
	 * Lowers the player's HP by one enemy attack. Competitive mode always takes exactly 1. Armor
	 * ID 100 takes full damage. Any other armor scales the attack by (1 - armorData[0]) while its
	 * durability count is above zero, then lowers that count by one. Example: HP 50, attack 10,
	 * armorData[0] 0.25 gives (int)(50 - 7.5) = 42. At zero durability, damage is full again.
	 */
	public void shotDamage() {

		if(GameData.getInstance().getArmorID() == 100)
		{
			if(GameScreen.gameMode ==GameScreen.NORMODE)
			{
				 //普通模式扣血
				GameData.getInstance().setHp((GameData.getInstance().getHp() - MapData.getInstance().getEnemyAttack(GameData.getInstance().getmSelectgameLevel())));
			}
			else if(GameScreen.gameMode ==GameScreen.COMPETITIVEMODE)
			{
				GameData.getInstance().setHp(GameData.getInstance().getHp() -1);
			}
			else
			{
				GameData.getInstance().setHp(GameData.getInstance().getHp() - MapData.getInstance().getEnemyAttack(GameScreen.gs.unNorLevel));
			}
		}
		else
		{
			//掉防御
			float [] armorData = PropsData.getInstance().getArmorData(GameData.getInstance().getArmorID());
			int mArmorLoss =GameData.getInstance().getmarmorLoss(GameData.getInstance().getArmorID());
			if(mArmorLoss >0)
			{
				if(GameScreen.gameMode ==GameScreen.NORMODE)
				{
					GameData.getInstance().setHp((int) (GameData.getInstance().getHp() - MapData.getInstance().getEnemyAttack(GameData.getInstance().getmSelectgameLevel()) * (1.0f - armorData[0])));
				}
				else if(GameScreen.gameMode ==GameScreen.COMPETITIVEMODE)
				{
					GameData.getInstance().setHp(GameData.getInstance().getHp() -1);
				}
				else
				{
					GameData.getInstance().setHp((int) (GameData.getInstance().getHp() - MapData.getInstance().getEnemyAttack(GameScreen.gs.unNorLevel) * (1.0f - armorData[0])));
				}				
				GameData.getInstance().setmarmorLoss(GameData.getInstance().getArmorID(), mArmorLoss -1);
			}
			else
			{
				if(GameScreen.gameMode ==GameScreen.NORMODE)
				{
					GameData.getInstance().setHp(GameData.getInstance().getHp() - (MapData.getInstance().getEnemyAttack(GameData.getInstance().getmSelectgameLevel())));
				}
				else if(GameScreen.gameMode ==GameScreen.COMPETITIVEMODE)
				{
					GameData.getInstance().setHp(GameData.getInstance().getHp() -1);
				}
				else
				{
					GameData.getInstance().setHp(GameData.getInstance().getHp() - MapData.getInstance().getEnemyAttack(GameScreen.gs.unNorLevel));
				}
			}
			
			
		}
		
	}

	public void checkCollision() {
		 //玩家攻击判断
			if(GameScreen.gs.plControl.getShotState() && beHurted ==false){
				
				// The aim point and the dog's box are both in screen coordinates. Weapon data
				// index 7 sets a square hit area and index 0 sets the damage.
				float targetX = GameScreen.gs.getWorldX()-GameScreen.gs.mapOffest_X;
				float targetY = GameScreen.gs.getWorldY()-GameScreen.gs.mapOffest_Y;
				
				float []_data =PropsData.getInstance().getWeaponData(GameData.getInstance().getWeaponID());
				
				float targetW =_data[7];
				float targetH =_data[7];
				
				float _w = im[freamID].getWidth() * roleScale;
				float _h = im[freamID].getHeight() * roleScale;
				float _x = pos_x - (_w/2)- GameScreen.gs.mapOffest_X;
				float _y = pos_y - (_h) - GameScreen.gs.mapOffest_Y;
				boolean collision = Tools.isCollsionWithRect(targetX - targetW/2, targetY - targetH/2,
						targetW, targetH, _x, _y, _w, _h);
				if(collision){
					// A hit area wider than 20 leaves the shot state set. A narrower one clears
					// it, so later checks of the flag see no shot.
					if(targetW >20)
					{
						
					}
					else
					{
						GameScreen.gs.plControl.setShotState(false);
					}
					//是否击中头部
					if(Tools.isCollsionWithRect(targetX - targetW/2, targetY - targetH/2,
							targetW, targetH,_x + 20*roleScale,_y,35*roleScale,40*roleScale)){
						GameScreen.gs.isHitNpc = true;
						 FeaturesManager.getInstance().createShot(GameScreen.gs.getWorldX()-GameScreen.gs.mapOffest_X,GameScreen.gs.getWorldY()-GameScreen.gs.mapOffest_Y,true,roleScale);
						
						this.hp =(int) (this.hp - (_data[0]*3));
						
						if (this.hp <=0){
							this.state =state_dead;
							this.beHurted =true;
							this.freamID = freamID_deadStart;
							if(playerKill ==true)
							{
								GameData.getInstance().setHitShotNum(GameData.getInstance().getHitShotNum()+1);
								GameData.getInstance().setHitEnemyNum(GameData.getInstance().getHitEnemyNum()+1);
								//清除连杀数字
								GameScreen.gs.resetHitShotDate();
								FeaturesManager.getInstance().createTwinkle(0,0,false);
								//连杀提示声音
								if(GameScreen.gs.continuousKillNum ==0)
								{
									SoundPlayer.playSound(R.raw.kill_1);
								}
								GameScreen.gs.complete_score +=20;
								if(GameData.getInstance().enterContend)
								{
									int score =Integer.parseInt(GameData.getInstance().zbScore);
									score +=20;
									GameData.getInstance().zbScore =String.valueOf(score);
								}
							}
						}
					}else{
						GameScreen.gs.isHitNpc = true;
						 FeaturesManager.getInstance().createShot(GameScreen.gs.getWorldX()-GameScreen.gs.mapOffest_X,GameScreen.gs.getWorldY()-GameScreen.gs.mapOffest_Y,true,roleScale);
						this.hp =(int) (this.hp - (_data[0]));
						
						if (this.hp <=0){
							this.state =state_dead;
							this.beHurted =true;
							this.freamID = freamID_deadStart;
							if(playerKill ==true)
							{							
								GameData.getInstance().setHitEnemyNum(GameData.getInstance().getHitEnemyNum()+1);
								GameScreen.gs.complete_score +=10;
								if(GameData.getInstance().enterContend)
								{
									int score =Integer.parseInt(GameData.getInstance().zbScore);
									score +=10;
									GameData.getInstance().zbScore =String.valueOf(score);
								}
							}
						}
					}
				}	            
	        }
	}
 	    /**
	     参加下面的方法用来获取角色碰撞对象，下面方法参数{x, y, w, h}
	     */
	    public float [] getCollectRect()
	    {	float[]_edge = {0,0,0,0};
			// Gives {x, y, w, h} for the same bottom-centred screen box used by paint and
			// checkCollision, so it changes as roleScale grows.
			_edge[2] = (im[freamID].getWidth()*roleScale);
			_edge[3] = im[freamID].getHeight()*roleScale;				
			_edge[0] = (pos_x)-(_edge[2]/2)- GameScreen.gs.mapOffest_X;
			_edge[1] = (pos_y)-(_edge[3]) - GameScreen.gs.mapOffest_Y;
		return _edge;
	    }


	@Override
	public int getRoleID() {
		// Returns a fixed ID of 10 for this enemy type.
		return 10;
	} 
	   public float getRoleScale()
	    {
	    	// Runs from the spawn scale up to 1.0 while walking, and is 1.5 after
	    	// self-destructing.
	    	return roleScale;
	    }
}
