/*
 * Runs one enemy soldier as a random state machine: stand, squat, walk, roll, grenade throw,
 * standing or squatting fire, and death. Each tick picks the sprite frame, may move the role
 * sideways and may hurt the player. update checks the player's current shot against the role every
 * call, then advances NpcAI once 100 units of MainView.v.performTime have built up. Firing and
 * throwing call shotDamage, which lowers the player's hp in GameData according to game mode and
 * armour durability. Scores and counters go to GameData and the static GameScreen.gs, and paint,
 * checkCollision and getCollectRect share one sprite box anchored at the bottom centre.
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
import zy.maker.tx.PropManager;

public class Role_stand extends Role{
	/**
	 * Sprite frames indexed by freamID; a role that throws reaches index freamID_throwEnd, so the
	 * array needs at least that many entries.
	 */
	Bitmap[] im;
	//人物的状态及方向
	public final int state_stand = 1;
	public final int state_move = 2;
	public final int state_standShot = 3;
	public final int state_squat = 4;
	public final int state_roll =5;
	public final int state_dead=6;
	public final int state_throw=7;
	public final int state_sqautShot=8;
	/**
	 * Neutral direction; the move and roll states turn it into right or left, taking turns by way
	 * of alreadyMove, and reset it when they finish.
	 */
	public final int dir_toward = 0;//朝前
	public final int dir_left = 1;
	public final int dir_right= 2;
	//帧ID
	public final int freamID_stand = 0;//站立(站立循环的开始)
	public final int freamID_standEnd = 1;//站立(站立循环的结束)
	public final int freamID_moveStart = 2;//移动(移动开始)
	public final int freamID_moveEnd = 7;//移动(移动结束)
	public final int freamID_deadStart = 8;//死亡(开始)
	public final int freamID_deadEnd = 10;//死亡(结束)
	public final int freamID_shot = 11;//站立射击
	public final int freamID_squatStart = 12;//下蹲(开始)
	public final int freamID_squatShot=13;//下蹲(射击)
	public final int freamID_roll=14;//翻滚
	public final int freamID_throwStart=15;//扔手雷(开始)
	public final int freamID_throwEnd=17;//扔手雷(结束)
	int roleID;
	boolean reverse;
	int state;			//角色状态
	int dir;//移动方向
	int freamID;		//帧动画ID
	/**
	 * Tick counter that paces frame changes; in the stand animation the frame only changes on
	 * every third NpcAI tick.
	 */
	int fi;
	float roleScale;	//缩放比例
	int mCurrentRole;	//当前角色类型
	boolean ContinuousFire;	//是否连续开火
	boolean grenade;	//是否发射手雷
	int ShotTime;		//开枪次数(记录发射子弹次数是否达到应有的）
	int mShotTimeCD;		//开枪时间间隔
	int state_time;	//每一个状态坚持的次数，如果为10则跳出循环或更换下一个状态。
	float moveSpeed;	//移动速度
	int roleAngle;		//旋转角度

	float dis;
	boolean alreadyMove;	//是否已经移动过,用于交替移动方向，让NPC在同样的地方不滞留过久。
	float moveDirFirst;
	int moveStepMax;//每次移动的最大步数
	int moveStep;//当前运动步长，即为第几次运动
	boolean beHurted;	//记录是否已死,防止重复执行死亡时的处理
	/**
	 * Holds performTime gathered since the last NpcAI tick and is reset to 0, not reduced, so any
	 * excess over 100 is lost.
	 */
	int time;
	
	int aiLevel;		//AI等级
	
	public Role_stand(Bitmap[] _im, int _id, float _roleScale, float _x,float _y,int _whichRole)
	{
		roleID = _id;
		im = _im;
		pos_x = _x;
		pos_y = _y;
		mCurrentRole = _whichRole;
		roleScale = _roleScale;
		freamID = 0;
		fi = 0;
		if(mCurrentRole==5)
		{
			ContinuousFire=true;
		}
		else
		{
			ContinuousFire = false;
		}
		if(mCurrentRole==1||mCurrentRole==4)
		{
			grenade=true;
		}
		else
		{
			grenade = false;
		}
		ShotTime = 0;
		time = 0;
		// Per-tick walking distance that scales with the sprite; for example roleScale 0.8 gives
		// 20 per tick, so an 8-step walk covers 160.
		moveSpeed = 25*roleScale;
		roleAngle = 0;
		reverse = false;
		state = state_stand;
		aiLevel = 1;
		state_time = 0;
		dir  = dir_toward;
		alreadyMove = false;
		moveStepMax = 8;
		moveStep = 0 ;
		// The first burst in either shooting state comes only after 20 shooting ticks; later gaps
		// are set when a shot fires.
		mShotTimeCD = 20;
		beHurted= false;
		// Enemy hp comes from the level table: competitive mode uses unNorLevel+4, other
		// non-normal modes use unNorLevel, and normal mode uses the selected level.
		if(GameScreen.gameMode!=GameScreen.NORMODE )
		{
		if(GameScreen.gameMode==GameScreen.COMPETITIVEMODE)
			hp = MapData.getInstance().getEnemyHp(GameScreen.gs.unNorLevel+4);
		else
			hp = MapData.getInstance().getEnemyHp(GameScreen.gs.unNorLevel); 
		}
		else
		{
			hp = MapData.getInstance().getEnemyHp(GameData.getInstance().getmSelectgameLevel()); 
		}
		// One AI tick at construction, so in the stand state fi starts at 1, and state_time also
		// starts at 1 if the game has already begun.
		NpcAI();
	}
	
	@Override
	public void paint(Canvas g , Paint paint)
	{
		// pos_x is the horizontal centre and pos_y the feet of the sprite, so the image is shifted
		// left by half its scaled width and up by its full scaled height, then by the map offset.
		if(alive)
		Tools.drawBitmap(g, im[freamID],
				pos_x-im[freamID].getWidth()/2*roleScale - GameScreen.gs.mapOffest_X ,pos_y-im[freamID].getHeight()*roleScale - GameScreen.gs.mapOffest_Y, 
				im[freamID].getWidth(), im[freamID].getHeight(), 
				roleScale, roleScale, roleAngle, reverse, 255, paint);
	}
	
	@Override
	public void update()
	{
		// Hit testing runs every update, but AI only runs at a fixed pace, so the role can die
		// between AI ticks.
		checkCollision();
		time+=MainView.v.performTime;
		if(time>=100)
		{
			time = 0;
			NpcAI();
		}
		if(!beHurted)
		{
		// Only hp strictly below zero triggers death here; checkCollision starts death itself when
		// its own hits bring hp to zero or below.
		if(hp<0)
		{
			state=state_dead;
			beHurted = true;
			freamID = freamID_deadStart;
			if(playerKill)
				{
					GameData.getInstance().setHitEnemyNum(GameData.getInstance().getHitEnemyNum()+1);
					GameScreen.gs.complete_score+=10;
					if(GameData.getInstance().enterContend)//如果是在参加锦标赛，
					{
						// The tournament score is stored as a decimal string, so it is parsed,
						// raised by 10 and written back.
						int score = Integer.parseInt(GameData.getInstance().zbScore);
						score+=10;
						GameData.getInstance().zbScore = String.valueOf(score);
					}
				}
		}
		}
	}
	
	public void NpcAI()
	{
		switch(state)
		{
		case state_stand:
			fi++;
			if(fi>=3)
			{
				fi=0;
				freamID++;
				if(freamID>freamID_standEnd)
					freamID=freamID_stand;
			}
			if(GameScreen.gs.GameStart==true)
			{
			state_time++;
			if(state_time>=10)
			{
				// Math.random()*100 gives 0..99: 0–9 throws a grenade, or squats if this role has
				// none; 10–40 squats; 41–70 walks; 71–99 fires, so with a grenade that is about
				// 10/31/30/29 percent.
				int num = (int)(Math.random()*100);
				if(num>=0&&num<10)
				{
					if(grenade)
					{
						state=state_throw;
						freamID=freamID_throwStart;
					}
					else
					{
					state=state_squat;
					freamID = freamID_squatStart;
					}
					state_time=0;
				}
				if(num>=10&&num<=40)
				{
					state=state_squat;
					state_time=0;
					freamID = freamID_squatStart;
				}
				if(num>40&&num<=70)
				{
					state=state_move;
					state_time=0;
					freamID = freamID_moveStart;
				}
				if(num>70&&num<=100)
				{
					state=state_standShot;
					state_time=0;
					freamID = freamID_stand;
				}
			
		}
			}
			break;
		case state_move:
			// Walks alternate: the first goes right, the next goes left and mirrors the sprite,
			// then the pattern repeats.
			if(dir == dir_toward)
			{
				if(alreadyMove==false)
				{
					alreadyMove = true;
					dir = dir_right;
				}
				else
				{
					alreadyMove = false;
					dir = dir_left;
					reverse = true;
				}
			}
			
			if(dir==dir_left)
			{
				fi++;
				// Since fi is set to 0 and then incremented, this test always passes, so the walk
				// frames 2..7 change on every tick.
				if(fi>=1)
				{
					fi=0;
					freamID++;
					if(freamID>freamID_moveEnd)
						freamID=freamID_moveStart;
				}
				pos_x-=moveSpeed;
				
				moveStep++;
				// A walk lasts moveStepMax ticks, so with the defaults it covers 8*25*roleScale =
				// 200*roleScale.
				if(moveStep==moveStepMax)
				{
					freamID = freamID_stand;
					moveStep = 0;
					// Values 0–50 return to standing and 51–99 go to standing fire, about 51 and
					// 49 percent; either way the mirroring and direction are cleared.
					int num = (int)(Math.random()*100);
					if(num>=0&&num<=50)
					{
						reverse=false;
						state = state_stand;
						dir = dir_toward;
						freamID = freamID_stand;
					}
					if(num>50&&num<=100)
					{
						reverse=false;
						state = state_standShot;
						dir = dir_toward;
						freamID = freamID_stand;
					}
				}
			}
			
			if(dir==dir_right)
			{
				fi++;
				if(fi>=1)
				{
					fi=0;
					freamID++;
					if(freamID>freamID_moveEnd)
						freamID=freamID_moveStart;
				}
				pos_x+=moveSpeed;
				moveStep++;
				if(moveStep==moveStepMax)
				{
					freamID = freamID_stand;
					moveStep = 0;
					int num = (int)(Math.random()*100);
					if(num>=0&&num<=50)
					{
						reverse=false;
						state = state_stand;
						dir = dir_toward;
						freamID = freamID_stand;
					}
					if(num>50&&num<=100)
					{
						reverse=false;
						state = state_standShot;
						dir = dir_toward;
						freamID = freamID_stand;
					}
				}
			}
			break;
		case state_standShot:
			if(beHurted!=true)
			{
				fi++;
				if(fi>=3)
				{
					fi=0;
					freamID++;
					if(freamID>freamID_standEnd)
						freamID=freamID_stand;
				}
			// mShotTimeCD is shared with the squatting-fire state, so a countdown left over from
			// one carries into the other.
			mShotTimeCD--;
			if(mShotTimeCD==0)
			{
				shotDamage();
				state=state_stand;
				// The stand state takes over with the muzzle frame 11; its next frame step goes
				// past freamID_standEnd and falls back to 0, so the frame shows for up to three
				// ticks.
				freamID = freamID_shot;
				int num  = (int)(Math.random()*5);
				// The gap before the next shot is 5..9 ticks, or 10..14 when RoleManager holds
				// more than four roles.
				mShotTimeCD = num+5;
				if(RoleManager.getInstance().array.size()>4)
					mShotTimeCD = num+5+5;
				// With ContinuousFire, ShotTime counts 0..4 while staying in this state at a gap
				// of 2, so one burst is six shots; the sixth resets ShotTime and the role returns
				// to standing.
				if(ContinuousFire)
				{
					if(ShotTime<5)
					{
						ShotTime++;
						state = state_standShot;
						mShotTimeCD = 2;
					}
					else
						ShotTime = 0;
				}
				else
					ShotTime = 0;

				// A muzzle flash is drawn at the role's feet position in screen space; the fourth
				// argument is true here and false for squatting fire.
				FeaturesManager.getInstance().createFire(
						pos_x-GameScreen.gs.mapOffest_X,
						pos_y-GameScreen.gs.mapOffest_Y,
						roleScale, true, mCurrentRole, false);
			}
		}
			break;
		case state_squat:
			// Squatting holds frame 12 and, unlike standing, counts state_time whether or not the
			// game has started.
			freamID = freamID_squatStart;
			state_time++;
			if(state_time>=10)
			{
			       // From 0..99: 0–29 rolls, 30–50 stands, 51–70 walks, 71–99 fires while
			       // squatting, about 30/21/20/29 percent.
			       int num = (int)(Math.random()*100);
			       if(num>=0&&num<30)
					{
						state = state_roll;
						state_time = 0;
					}
			       if(num>=30&&num<=50)
					{
						state = state_stand;
						state_time = 0;
						freamID = freamID_stand;
					}
				
					if(num>50&&num<=70)
					{
						state = state_move;
						state_time = 0;
						freamID = freamID_moveStart;
					}
			           if(num>70&&num<=100)
		               {
		            	   state=state_sqautShot;
		            	   state_time = 0;
		               }
		      }
			if(GameScreen.gs.GameStart!=true)
			{
			
			}
			
			break;
		case state_roll:
			// Rolls share the right-then-left alternation with walking, using the same alreadyMove
			// flag.
			if(dir == dir_toward)
			{
				if(alreadyMove==false)
				{
					alreadyMove = true;
					dir = dir_right;
				}
				else
				{
					dir = dir_left;
					reverse = true;
					alreadyMove = false;
				}
			}
			freamID = freamID_roll;
			if(dir == dir_left)
			{
				// Each roll tick moves 1.6*moveSpeed and turns 60 degrees, so it ends after five
				// ticks at 300 degrees, having covered 5*40*roleScale = 200*roleScale.
				pos_x-=moveSpeed*1.6f;
				roleAngle-=60;
				if(roleAngle<=-300)
				{
					roleAngle = 0;
					state=state_squat;
					freamID = freamID_squatStart;
					dir = dir_toward;
					reverse = false;
					
				}	
			}
			else if(dir == dir_right)
			{
				pos_x+=moveSpeed*1.6f;
				roleAngle+=60;
				if(roleAngle>=300)
				{
					roleAngle = 0;
					state=state_squat;
					freamID = freamID_squatStart;
					dir = dir_toward;
					reverse = false;
				}
			}
			
			break;
		case state_dead:
		     // Death frames 8, 9, 10 play one per tick; moving past 10 hides the role, and paint
		     // then draws nothing.
		     freamID++;
		     //死亡后播放动画。
			if(freamID>freamID_deadEnd)
			{
				alive = false;
				freamID = freamID_stand;
				// In competitive mode a death not caused by the player counts as a robot kill
				// worth 10.
				if(GameScreen.gameMode==GameScreen.COMPETITIVEMODE&&playerKill!=true)//gameMode为2时，若不是被玩家杀死，则给机器人加分
				{
					GameScreen.gs.robot_score+=10;
					GameScreen.gs.robot_hitEnemy++;
					// Values 0..30 of 0..99 give about a 31 percent chance of counting a robot
					// headshot worth 10 more.
					int num = (int)(Math.random()*100);
					if(num<=30)
					{
						GameScreen.gs.robot_hitShot++;
						GameScreen.gs.robot_score+=10;
					}
				}
			}
			break;
		case state_throw:			//扔手雷
			// From frame 15 the ticks show 16 and 17, then wrap to 15 and return to standing, so a
			// throw takes three ticks.
			freamID++;
			if(freamID>freamID_throwEnd)
			{
				freamID = freamID_throwStart;
				state = state_stand;
			}
			// The grenade is created on frame 16, the middle frame of the throw, and the player is
			// hit once, on the same frame.
			if(freamID==freamID_throwEnd-1)
			{
			PropManager.getInstance().create(0, pos_x, pos_y);//扔出手雷
			shotDamage();
			}
			break;
		case state_sqautShot:
			if(!beHurted)
			{
			// Squatting fire holds the squat frame and uses the same countdown, burst and gap
			// rules as standing fire, but falls back to squatting.
			freamID = freamID_squatStart;
			mShotTimeCD--;
			if(mShotTimeCD==0)
			{
				shotDamage();
				state=state_squat;
				freamID = freamID_squatShot;
				int num  = (int)(Math.random()*5);
				mShotTimeCD = num+5;
				if(RoleManager.getInstance().array.size()>4)
					mShotTimeCD = num+5+5;
				if(ContinuousFire)
				{
					if(ShotTime<5)
					{
						ShotTime++;
						state = state_sqautShot;
						mShotTimeCD = 2;
					}
					else
						ShotTime = 0;
				}
				else
					ShotTime = 0;
				FeaturesManager.getInstance().createFire(
						pos_x-GameScreen.gs.mapOffest_X,
						pos_y-GameScreen.gs.mapOffest_Y,
						roleScale, false, mCurrentRole, false);
						if(!GameScreen.gs.isHurt)
						{
						FeaturesManager.getInstance().createBlood();//如果玩家未受伤害，则出现鲜血炫光
						}
			}
		}
			break;
		
		}
	}
	/**
	 * Lowers the player's hp for one enemy shot or grenade, then plays the firing sound of this
	 * role type.
	 */
	public void shotDamage()
	{
		// An armour ID of 100 means no armour, so the full attack value for the level is taken
		// off.
		if(GameData.getInstance().getArmorID()==100)//如果没有穿着防弹衣，即armorID为100.
		{
			if(GameScreen.gameMode==GameScreen.NORMODE)
			GameData.getInstance().setHp(GameData.getInstance().getHp()-MapData.getInstance().
					getEnemyAttack(GameData.getInstance().getmSelectgameLevel()));
			else if(GameScreen.gameMode==GameScreen.COMPETITIVEMODE)
			{
				GameData.getInstance().setHp(GameData.getInstance().getHp()-1);
			}
			else
			GameData.getInstance().setHp(GameData.getInstance().getHp()-MapData.getInstance().
					getEnemyAttack(GameScreen.gs.unNorLevel));
		}
		else
		{
			float[] armorData= PropsData.getInstance().getArmorData(GameData.getInstance().getArmorID());//获取防弹衣的防护值
			int mArmorLoss = GameData.getInstance().getmarmorLoss(GameData.getInstance().getArmorID());
			// While the armour has durability left, damage is scaled by 1 - armorData[0] and
			// truncated to int; for example attack 10 with a factor of 0.5 removes 5 hp.
			if(mArmorLoss>0)//如果防弹衣有耐久度
			{
				if(GameScreen.gameMode==GameScreen.NORMODE)
				GameData.getInstance().setHp((int) (GameData.getInstance().getHp()-MapData.getInstance().getEnemyAttack(GameData.getInstance().getmSelectgameLevel())*(1-armorData[0])));
				else if(GameScreen.gameMode==GameScreen.COMPETITIVEMODE)
					GameData.getInstance().setHp(GameData.getInstance().getHp()-1);
				else
			    GameData.getInstance().setHp((int) (GameData.getInstance().getHp()-MapData.getInstance().getEnemyAttack(GameScreen.gs.unNorLevel)*(1-armorData[0])));
				
				// Each protected hit uses one point of durability, even in competitive mode, where
				// the loss is a flat 1 hp anyway.
				GameData.getInstance().setmarmorLoss(GameData.getInstance().getArmorID(), --mArmorLoss);
			}
			else
			{//耐久度耗尽，与不穿防弹衣一样
				if(GameScreen.gameMode==GameScreen.NORMODE)
				GameData.getInstance().setHp(GameData.getInstance().getHp()-MapData.getInstance().
						getEnemyAttack(GameData.getInstance().getmSelectgameLevel()));
				else if(GameScreen.gameMode==GameScreen.COMPETITIVEMODE)
				{
					GameData.getInstance().setHp(GameData.getInstance().getHp()-1);
				}
				else
				GameData.getInstance().setHp(GameData.getInstance().getHp()-MapData.getInstance().getEnemyAttack(GameScreen.gs.unNorLevel));
			}
		}
		// Only role types 1 to 4 have a firing sound here; other types fire silently.
		if(mCurrentRole==1)
			SoundPlayer.playSound(R.raw.npcfire0);
		if(mCurrentRole==2)
			SoundPlayer.playSound(R.raw.npcfire1);
		if(mCurrentRole==3)
			SoundPlayer.playSound(R.raw.npcfire2);
		if(mCurrentRole==4)
			SoundPlayer.playSound(R.raw.npcfire3);
	}
	/**
	 * Tests the player's current shot against this role and applies damage; it does nothing while
	 * no shot is active or the role is already dying.
	 */
	public void checkCollision()
	{
		if(GameScreen.gs.plControl.getShotState()&&beHurted!=true)
		{
		float targetX = GameScreen.gs.getWorldX()-GameScreen.gs.mapOffest_X;
		float targetY = GameScreen.gs.getWorldY()-GameScreen.gs.mapOffest_Y;
		// Weapon data index 7 gives the side of the square hit area around the aim point, and
		// index 0 gives the base damage.
		float[] _data = PropsData.getInstance().getWeaponData(GameData.getInstance().getWeaponID());
		float targetW = _data[7];
		float targetH = _data[7];
	
		float _w = im[freamID].getWidth()*roleScale;
		float _h = im[freamID].getHeight()*roleScale;
	    float _x = pos_x-_w/2-GameScreen.gs.mapOffest_X;
	    float _y = pos_y-_h-GameScreen.gs.mapOffest_Y;
	    boolean collsion = Tools.isCollsionWithRect(targetX-targetW/2,
	    		targetY-targetH/2, targetW, targetH,
				_x, _y, _w, _h);
	    if(collsion)
	    {
	    	// Hit areas of 20 or less end the shot on the first role hit; wider ones leave the
	    	// shot state set.
	    	if(!(targetW>20))
	    	GameScreen.gs.plControl.setShotState(false);
	    //是否击中头部
	    if(Tools.isCollsionWithRect(targetX-targetW/2,
	    		targetY-targetH/2, targetW, targetH,
				_x+25*roleScale, _y, 25*roleScale, 30*roleScale))
	    {
	    	// This branch is for the head box: 25*roleScale wide and 30*roleScale tall, starting
	    	// 25*roleScale from the sprite's left edge at its top.
	    	GameScreen.gs.isHitNpc=true;
	    	if(GameData.getInstance().getWeaponID()!=1)
	    	FeaturesManager.getInstance().createShot(GameScreen.gs.getWorldX()-GameScreen.gs.mapOffest_X, GameScreen.gs.getWorldY()-GameScreen.gs.mapOffest_Y, true);
	    	// Head hits deal triple damage; for example base damage 30 against hp 100 leaves 10,
	    	// and a body hit would leave 70.
	    	hp = (int) (hp-_data[0]*3);
	    	if(hp<=0)
	    	{
	    		state=state_dead;
	    		beHurted = true;
	    		freamID = freamID_deadStart;
	    		if(playerKill)
	    		{
	    			GameData.getInstance().setHitShotNum(GameData.getInstance().getHitShotNum()+1);
	    			GameData.getInstance().setHitEnemyNum(GameData.getInstance().getHitEnemyNum()+1);
	    			// A headshot kill also counts a hit shot, sets hitShotTime to 15, and scores
	    			// 20 instead of 10.
	    			GameScreen.gs.hitShotTime = 15;
	    			FeaturesManager.getInstance().createTwinkle(0, 0, false);
	    			if(GameScreen.gs.continuousKillNum==0)
	    			{
	    				SoundPlayer.playSound(R.raw.kill_1);
	    			}
	    			GameScreen.gs.complete_score+=20;
	    			if(GameData.getInstance().enterContend)//如果是在参加锦标赛，
					{
						int score = Integer.parseInt(GameData.getInstance().zbScore);
						score+=20;
						GameData.getInstance().zbScore = String.valueOf(score);
					}
	    		}
	    	}
	    }
	    else
	    {
	    	
	    	// A hit inside the sprite but outside the head box deals the base weapon damage once.
	    	GameScreen.gs.isHitNpc=true;
	    	if(GameData.getInstance().getWeaponID()!=1)
	    	FeaturesManager.getInstance().createShot(GameScreen.gs.getWorldX()-GameScreen.gs.mapOffest_X, GameScreen.gs.getWorldY()-GameScreen.gs.mapOffest_Y, true);
	    	hp = (int) (hp-_data[0]*1);
	    	if(hp<=0)
	    	{
	    		state=state_dead;
	    		beHurted = true;
	    		freamID = freamID_deadStart;
	    		if(playerKill)
	    		{
	    			GameData.getInstance().setHitEnemyNum(GameData.getInstance().getHitEnemyNum()+1);
	    			GameScreen.gs.complete_score+=10;
	    			if(GameData.getInstance().enterContend)//如果是在参加锦标赛，
					{
						int score = Integer.parseInt(GameData.getInstance().zbScore);
						score+=10;
						GameData.getInstance().zbScore = String.valueOf(score);
					}
				}
			}
	    }
	 }
	 }
	}
		
	@Override
	public float[] getCollectRect()
	{
		// Returns the on-screen sprite box as left, top, width, height, anchored the same way as
		// in paint.
		float[] edge = {0,0,0,0};
		edge[2] = im[freamID].getWidth()*roleScale;
		edge[3] = im[freamID].getHeight()*roleScale;
		edge[0] = pos_x-edge[2]/2-GameScreen.gs.mapOffest_X;
		edge[1] = pos_y-edge[3]-GameScreen.gs.mapOffest_Y;
		return edge;
	}
	
	@Override
	public int getRoleID()
	{
		return roleID;
	}
}
