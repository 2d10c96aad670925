package zy.maker.role;
import android.graphics.*;
public abstract class Role { public float pos_x, pos_y; public int hp; public boolean alive=true, playerKill, npcAttackTask, isRenzhi;
public abstract void paint(Canvas g, Paint p); public abstract void update(); public abstract float[] getCollectRect(); public abstract int getRoleID(); }
