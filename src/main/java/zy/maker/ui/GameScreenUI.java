/*
 * Draws and handles touches for the in-game heads-up display: the health and armor bars, the
 * mode-dependent time and enemy counters, the ammo and medical-bag counts, the competitive
 * scoreboard and a revive dialog. initialize loads the bitmaps that paint and revive read by fixed
 * index, and destory recycles them, so drawing only works between those two calls. update runs per
 * frame, turning GameData's hp and armor values into bar fractions between 0 and 1 that paint then
 * reads, and triggering the lead-change sound. ACTION_UP maps fixed screen rectangles to pausing,
 * using a medical bag or buying ammunition, and reads and writes shared state in the GameData
 * singleton and in GameScreen.gs.
 */
package zy.maker.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.hardware.SensorEvent;

import com.kgkj.bitShot.Main;
import com.kgkj.bitShot.MainView;
import com.kgkj.bitShot.R;
import com.kgkj.bitShot.Tools;

import java.util.Timer;

import zy.maker.Screen.GameScreen;
import zy.maker.data.GameData;
import zy.maker.data.PropsData;
import zy.maker.data.SoundPlayer;
import zy.maker.tx.FeatureManagerO;

public class GameScreenUI {

    /**
     * Bitmap slots filled by initialize and read by fixed index in paint and revive; slot 4 is
     * never loaded.
     */
    Bitmap[] im;
    Timer timer_qiang;

    float scale_hp = 1.0f;
    /**
     * This initializer runs before the constructor body; when the armor ID is 100, getArmorScale
     * returns the field's current value, which is still 0 at this point.
     */
    float scale_fy = getArmorScale();//护甲初始值
    int alpha_hp = 255;
    /**
     * Ammunition counts indexed by weapon ID; paint refetches the array every frame, and ACTION_UP
     * adds to it and passes it back through setAmunition.
     */
    int[] bullet = GameData.getInstance().getAmuntiton();

    public boolean standOrDown = true;
    int alpha_fi = 100;
    int wallY = 0;

    int lastScore = 0;
    int lastRobotScore = 0;

    /**
     * Per-image alphas for the revive dialog: revive reads alpha[0] for the close image and
     * alpha[1] for the button and its label, and both the constructor and every ACTION_UP set all
     * ten back to 255.
     */
    int[] alpha = new int[10];
    boolean isChange;
    boolean alreadyPlay;

    public GameScreenUI() {
        for (int i = 0; i < alpha.length; i++) {
            alpha[i] = 255;
        }
        isChange = false;
        alreadyPlay = true;
    }

    public void initialize() {
        im = new Bitmap[30];
        im[0] = Tools.CreateImageL("gameui_zhanting.zy");
        im[1] = Tools.CreateImageL("gameui_hp.zy");
        im[2] = Tools.CreateImageL("gameui_fy.zy");
        im[3] = Tools.CreateImageL("gameui_k1.zy");
        im[5] = Tools.CreateImageL("gameui_sj.zy");
        im[6] = Tools.CreateImageL("gameui_dr.zy");
        im[7] = Tools.CreateImageL("gameui_k3.zy");
        im[8] = Tools.CreateImageL("gameui_zidan.zy");//子弹
        im[9] = Tools.CreateImageL("gameui_yaobao.zy");//血包
        im[10] = Tools.CreateImageL("gameui_zhan.zy");
        im[11] = Tools.CreateImageL("gameui_dun.zy");
        im[12] = Tools.CreateImageL("gameui_zdkuang.zy");
        im[13] = Tools.CreateImageL("gameui_wall.zy");
        im[14] = Tools.CreateImageL("gameui_k2.zy");//远程武器框
        im[15] = Tools.CreateImageL("gameui_fh.zy");//复活png
        im[16] = Tools.CreateImageL("title_guanbi.zy");
        im[17] = Tools.CreateImageL("title_anniu.zy");//复活按钮
        im[18] = Tools.CreateImageL("gameui_k4.zy");
        im[19] = Tools.CreateImageL("gameui_k5.zy");
        im[20] = Tools.CreateImageL("gameui_cheng.zy");
        im[21] = Tools.CreateImageL("gameui_futxt.zy");
        im[22] = Tools.CreateImageL("gameui_k6.zy");
        im[23] = Tools.CreateImageL("gameui_ace.zy");
        im[24] = Tools.CreateImageL("gameui_k.zy");
        im[25] = Tools.CreateImageL("gameui_blood.zy");
        im[26] = Tools.CreateImageL("gameui_fytiao.zy");
        timer_qiang = new Timer();
    }

    /**
     * Recycles each loaded bitmap and cancels the timer; im becomes null, so paint or revive would
     * throw until initialize runs again.
     */
    public void destory() {
        for (int i = 0; i < im.length; i++) {
            if (im[i] != null) {
                im[i].recycle();
                im[i] = null;
            }
        }
        im = null;
        timer_qiang.cancel();
        timer_qiang = null;
    }

    public void paint(Canvas g, Paint paint) {
        paint.setColor(Color.WHITE);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextSize(20);
        g.drawBitmap(im[3], 0, -2, paint);
        g.drawBitmap(im[0], 19, 16, paint);
        //hp血条
        g.drawBitmap(im[1], 65, 9, paint);
        g.drawBitmap(im[24], 95, 9, paint);
        // alpha_hp fades only the HP fill; it is set back to 255 right after so the rest of the
        // HUD draws opaque.
        paint.setAlpha(alpha_hp);
        // Crops the fill bitmap to its width times scale_hp, e.g. a 200-pixel bitmap at 0.35 draws
        // 70 pixels; the draw is skipped when the truncated width is 0, e.g. 200 times 0.004 is
        // 0.8, which truncates to 0.
        if (scale_hp > 0 && (int) (im[25].getWidth() * scale_hp) != 0) {
            Tools.DrawImage(g, im[25], 96, 10, 0, 0, (int) (im[25].getWidth() * scale_hp), im[25].getHeight(), 1f, 1f, 0.0f, false, paint);
        }
        paint.setAlpha(255);
        //护甲条
        g.drawBitmap(im[2], 65, 38, paint);
        g.drawBitmap(im[24], 97, 37, paint);
        // With armor ID 100 only the frame is drawn and no fill, matching the same check in
        // getArmorScale.
        if (GameData.getInstance().getArmorID() != 100) {
            if (scale_fy > 0 && (int) (im[26].getWidth() * scale_fy) != 0) {
                Tools.DrawImage(g, im[26], 98 , 38, 0, 0, (int) (im[26].getWidth() * scale_fy), im[26].getHeight(), 1f, 1f, 0.0f, false, paint);
            }
        }
//倒计时
        if (GameScreen.gameMode == GameScreen.NORMODE) {
            g.drawBitmap(im[7], 320, 0, paint);
            g.drawBitmap(im[5], 340, 5, paint);
            g.drawText("" + GameData.getInstance().getGameTime(), 390, 23, paint);
            g.drawBitmap(im[6], 450, 5, paint);
            g.drawText("" + GameData.getInstance().getEnemyNum(), 505, 23, paint);
        }
//计数
        if (GameScreen.gameMode == GameScreen.SLAUGHTERMODE) {
            g.drawBitmap(im[7], 320, 0, paint);
            g.drawBitmap(im[5], 340, 5, paint);
            // Slaughter mode shows the values subtracted from 10000 and 1000, e.g. a game time of
            // 9400 and an enemy count of 985 display as 600 and 15.
            g.drawText("" + (10000 - GameData.getInstance().getGameTime()), 390, 23, paint);
            g.drawBitmap(im[6], 450, 5, paint);
            g.drawText("" + (1000 - GameData.getInstance().getEnemyNum()), 505, 23, paint);
        }

//荣耀争夺
        if (GameScreen.gameMode == GameScreen.COMPETITIVEMODE) {
            g.drawBitmap(im[7], 320, 0, paint);
            g.drawBitmap(im[5], 340, 5, paint);
            g.drawText("" + GameData.getInstance().getGameTime(), 390, 23, paint);
            g.drawBitmap(im[6], 450, 5, paint);
            g.drawText("" + GameData.getInstance().getEnemyNum(), 505, 23, paint);
        }

        //玩家当前所装备的远程武器
        g.drawBitmap(im[14], 669, -2, paint);
        //子弹图标
        g.drawBitmap(im[8], 705, 2, paint);
        // Refetched every frame so the reserve shown after the slash follows GameData's current
        // counts.
        bullet = GameData.getInstance().getAmuntiton();
        //子弹数
        g.drawText("" + GameScreen.gs.myWeaponBullet + "/" + bullet[GameData.getInstance().getWeaponID()], 740, 25, paint);
        //血包图标
        g.drawBitmap(im[9], 700, 30, paint);
        g.drawBitmap(im[20], 735, 45, paint);
        //血包数
        g.drawText("" + GameData.getInstance().getmBloodBag(), 750, 55, paint);

        //荣耀争夺胜负
        if (GameScreen.gameMode == GameScreen.COMPETITIVEMODE) {
            int score = GameScreen.gs.complete_score;
            // A 0–0 score shows the plain k4/k5 frames; a player score at or below the robot's,
            // ties included, puts im[22] and the ace image on the right; a player lead draws
            // im[22] on the left through Tools.DrawImage with its last flag set and puts the ace
            // image on the left.
            if (score == 0 && GameScreen.gs.robot_score == 0) {
                g.drawBitmap(im[18], 190, 0, paint);//k4
                g.drawBitmap(im[19], 545, 0, paint);//k5
            } else if (score <= GameScreen.gs.robot_score) {
                g.drawBitmap(im[18], 190, 0, paint);//k4
                g.drawBitmap(im[22], 545, 0, paint);
                g.drawBitmap(im[23], 575, 60, paint);
            } else {
                Tools.DrawImage(g, im[22], 190, 0, 0, 0, im[22].getWidth(), im[22].getHeight(), 1.0f, 1.0f, 0f, true, paint);
                g.drawBitmap(im[19], 545, 0, paint);
                g.drawBitmap(im[23], 220, 60, paint);
            }
            g.drawText("我方", 210, 22, paint);

            // The left panel shows the name of the weapon the player has equipped, and the right
            // panel shows GameData's npcWeaponName.
            g.drawText("" + PropsData.getInstance().getWeaponName(GameData.getInstance().getWeaponID()), 230, 52, paint);
            g.drawText("" + score, 270, 22, paint);

            g.drawText("对手", 575, 22, paint);
            g.drawText(GameData.getInstance().npcWeaponName, 570, 52, paint);
            g.drawText("" + GameScreen.gs.robot_score, 640, 22, paint);
        }
    }

    public void update() {
        int score = GameScreen.gs.complete_score;
        // isChange is set only when the player moves from not leading (lastScore <= lastRobotScore)
        // to leading, so the ace sound fires once per takeover rather than every frame; lastScore
        // and lastRobotScore must be updated after this check.
        if (score > GameScreen.gs.robot_score && lastScore <= lastRobotScore) {
            isChange = true;
        }
        lastScore = score;
        lastRobotScore = GameScreen.gs.robot_score;
        playOnce();
        // Health maps to the bar as hp / 1000 clamped to 0..1, e.g. 250 gives 0.25, and 1500,
        // reachable after medical bags add 500, gives 1.0.
        scale_hp = (float) GameData.getInstance().getHp() / 1000;
        if (scale_hp > 1.0f) {
            scale_hp = 1.0f;
        }
        if (scale_hp < 0) {
            scale_hp = 0;
        }
        // Refreshed every frame so armor loss reported by GameData shows up on the next paint.
        scale_fy = getArmorScale();
    }

    /**
     * Returns armorLoss / armor[1] for the equipped armor, clamped to 0..1 and also stored in
     * scale_fy; the int divided by a float keeps the fraction, e.g. 300 / 600.0 gives 0.5. With
     * armor ID 100 nothing is recomputed and the stored value comes back unchanged.
     */
    public float getArmorScale() {
        if (GameData.getInstance().getArmorID() != 100) {
            int armorID = GameData.getInstance().getArmorID();
            float[] armor = PropsData.getInstance().getArmorData(armorID);
            int armorLoss = GameData.getInstance().getmarmorLoss(armorID);
            scale_fy = armorLoss / armor[1];
            if (scale_fy > 1.0f) {
                scale_fy = 1.0f;
            }
            if (scale_fy < 0) {
                scale_fy = 0;
            }
        }
        return scale_fy;
    }


    public void ACTION_DOWN(float _x, float _y) {
    }

    public void ACTION_UP(float _x, float _y) {
        // While the player is dead no region responds, but the alpha reset at the end still runs.
        if (!GameScreen.gs.isDead) {
            // The 70-pixel square at the top left pauses; gamePause is set as well only when
            // GameData's mode is not competitive.
            if (_x >= 0 && _x <= 70 && _y >= 0 && _y < 70) {
                GameScreen.gs.isPause = true;
                SoundPlayer.playSound(R.raw.button);
                if (GameData.getInstance().getMode() != GameScreen.COMPETITIVEMODE) {
                    GameScreen.gs.gamePause = true;
                }
            }

            //使用血包
            if (_x > 700 && _x < 800 && _y > 30 && _y < 60) {
                if (GameData.getInstance().getmBloodBag() > 0) {
                    GameData.getInstance().setmBloodBag(GameData.getInstance().getmBloodBag() - 1);
                    GameData.getInstance().setHp(GameData.getInstance().getHp() + 500);
                    GameData.getInstance().setUseMedicalBag(GameData.getInstance().getUseMedicalBag() + 1);
                    FeatureManagerO.getInstance().createNum(1, 720, 70);
                }
            }
            //上子弹
            if (_x > 700 && _x < 800 && _y > 0 && _y < 30) {
                SoundPlayer.playSound(R.raw.button);
                float[] data = PropsData.getInstance().getWeaponData(GameData.getInstance().getWeaponID());
                int glod = GameData.getInstance().getmGold();
                if (glod >= data[4]) {
                    glod = glod - (int) data[4];
                    GameData.getInstance().setmGlod(glod);
                    bullet[GameData.getInstance().getWeaponID()] = bullet[GameData.getInstance().getWeaponID()] + 20;
                    GameData.getInstance().setAmunition(bullet);
                    FeatureManagerO.getInstance().createNum((int) data[4], 730, 40);
                } else {
                    // Without enough gold a purchase title opens: LIBAO_30 with comingFromOther
                    // set if the thirty bag has not been bought yet, otherwise LIBAO_10.
                    if (!GameData.getInstance().getIsBuyThirtyBag()) {
                        MainView.v.gTitle.comingFromOther = true;
                        MainView.v.gTitle.whichTitle(GameTitle.LIBAO_30);
                        MainView.v.gTitle.setIsShow();
                    } else {
                        MainView.v.gTitle.whichTitle(GameTitle.LIBAO_10);
                        MainView.v.gTitle.setIsShow();
                    }
                }
            }
        }
        // Runs on every touch release, dead or alive, restoring full opacity to the revive dialog
        // images.
        for (int i = 0; i < alpha.length; i++) {
            alpha[i] = 255;
        }
    }

    public void ACTION_MOVE(float _x, float _y) {
    }

    public void onSensorChanged(SensorEvent event) {

    }

    /**
     * isChange is cleared only in competitive mode, so the ace sound plays once for each lead
     * change that update flags.
     */
    public void playOnce() {
        if (GameScreen.gameMode == GameScreen.COMPETITIVEMODE) {
            if (isChange) {
                isChange = false;
                SoundPlayer.playSound(R.raw.ace);
            }
        }
    }

    public void revive(Canvas g, Paint paint) {
        // translucent overlay behind the revive dialog
        paint.setColor(0x33ff0000);
        g.drawRect(0, 0, 800, 480, paint);
        paint.setAlpha(255);
        paint.setColor(Color.WHITE);
        g.drawBitmap(im[15], 243, 69, paint);
        // The price line is drawn in grey at size 15 only when Main.context.isShowPrice is set.
        if (Main.context.isShowPrice) {
            paint.setColor(0xff878787);
            paint.setTextSize(15);
            g.drawText("资费2元", 460, 120, paint);
        }
        // The close image uses alpha[0], while the button and its label share alpha[1].
        Tools.drawImageAlpha(g, im[16], 520, 75, alpha[0], paint);
        Tools.drawImageAlpha(g, im[17], 326, 320, alpha[1], paint);
        Tools.drawImageAlpha(g, im[21], 368, 335, alpha[1], paint);
    }
}
