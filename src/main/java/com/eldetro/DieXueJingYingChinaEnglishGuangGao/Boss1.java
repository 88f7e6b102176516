/*
 * Boss that patrols by walking 5 px per tick and stops at fixed offsets from the camera to shoot
 * at the player. While it shoots, panduan keeps picking a shot direction from the player's
 * distance. Each finished shot animation plays an explosion and spawns two effects. After a random
 * pause it resumes walking on the side it stopped from, recorded in fangxiang.
 */
package com.eldetro.DieXueJingYingChinaEnglishGuangGao;

public class Boss1 extends Boss {
    public Boss1(int x, int y) {
        super("boss", "boss", x, y, null);
        mirro = true;
        zou=true;
        // Levels 1 to 3 give 200, 400 and 600 hp; any other level leaves hp at 0.
        switch(MC.level)
        {
        case 1:
            hp=200;
            break;
        case 2:
            hp=400;
            break;
        case 3:
            hp=600;
            break;
        }
    }

    @Override
    public void upDate(MC mc) {
        Update();
        switch (Status) {
        case Status_Left:
            if(zou)
            {
                x-=5;
            }
            // Turns around once it passes cx + 160, so leftward walking ends 160 px into the view.
            if(x<MC.cx+160)
            {
                Status=Status_Right;
                this.setFrame(3, true);
                Status=Status_Right;
            }
            // Exact equality: with 5-pixel steps the boss stops only if its x passes through
            // exactly cx + 200. fangxiang 1 records that it stopped while heading left.
            if (x == MC.cx + 200) {
                zou=false;
                panduan(mc);
                fangxiang=1;
            }
            SetDelay(80);
            // When the walk animation ends, it restarts frame 0 and clears fi and goT.
            if (actOver) {
                this.setFrame(0, true);
                Status = Status_Left;
                fi = 0;
                goT=0;
            }
            break;
        case Status_Shoot:
            panduan(mc);
            if(actOver)
            {
                Music.player(Music.baozha);
                // Spawns effect 9 just above the boss and effect 20 at the player's position
                // shifted by -60, -105.
                mc.txManager.create(9, this.x, this.y - 55,0,0);
                mc.txManager.create(20, mc.wj.x - 60, mc.wj.y -105,0,0);
                this.setFrame(2, true);
                Status = Status_Shoot;
            }
            // goT counts pause ticks. Each tick it is compared to a new bound drawn by
            // Tools.math_random(random, 100, 150), so the pause length varies. fangxiang then
            // picks whether the boss resumes walking left or right.
            if(fangxiang==1)
            {
                goT++;
                if(goT>=Tools.math_random(random,100, 150))
                {
                    zou=true;
                    this.setFrame(0, true);
                    Status=Status_Left;
                    goT=0;
                }
            }else if(fangxiang==2)
            {
                goT++;
                if(goT>=Tools.math_random(random,100, 150))
                {
                    zou=true;
                    this.setFrame(3, true);
                    Status=Status_Right;
                    fi = 0;
                    goT=0;
                }
            }
            break;
        case Status_Right:
            x+=5;
            // Turns back left past cx + 380, so the boss patrols roughly between cx + 160 and cx +
            // 380.
            if(x>MC.cx+380)
            {
                Status=Status_Left;
                this.setFrame(0, true);
                Status=Status_Left;
            }
            // Same exact-match stop as on the left, at cx + 300, with fangxiang 2 so the boss
            // later resumes walking right.
            if (x == MC.cx + 300) {
                zou=false;
                panduan(mc);
                fangxiang=2;
            }
            SetDelay(80);
            if (actOver) {
                this.setFrame(3, true);
                Status = Status_Right;
            }
            break;
        case Status_LeftShe:
            // Called every tick, so if the player crosses a 100 px threshold mid-pause the boss
            // switches shot state while goT keeps counting.
            panduan(mc);
            if(actOver)
            {
                Music.player(Music.baozha);
                // Same spawns as the centre shot, but the muzzle effect is shifted 25 px left; the
                // right shot below shifts it 15 px right.
                mc.txManager.create(9, this.x - 25, this.y - 55,0,0);
                mc.txManager.create(20, mc.wj.x - 60, mc.wj.y -105,0,0);
                this.setFrame(4, true);
                Status = Status_LeftShe;
            }
            if(fangxiang==1)
            {
                goT++;
                if(goT>=Tools.math_random(random,100, 150))
                {
                    zou=true;
                    this.setFrame(0, true);
                    Status=Status_Left;
                    goT=0;
                }
            }else if(fangxiang==2)
            {
                goT++;
                if(goT>=Tools.math_random(random,100, 150))
                {
                    zou=true;
                    this.setFrame(3, true);
                    Status=Status_Right;
                    fi = 0;
                    goT=0;
                }
            }
            break;
        case Status_RightShe:
            panduan(mc);
            if(actOver)
            {
                Music.player(Music.baozha);
                mc.txManager.create(9, this.x + 15, this.y - 55,0,0);
                mc.txManager.create(20, mc.wj.x - 60, mc.wj.y -105,0,0);
                this.setFrame(5, true);
                Status = Status_RightShe;
            }
            if(fangxiang==1)
            {
                goT++;
                if(goT>=Tools.math_random(random,100, 150))
                {
                    zou=true;
                    this.setFrame(0, true);
                    Status=Status_Left;
                    goT=0;
                }
            }else if(fangxiang==2)
            {
                goT++;
                if(goT>=Tools.math_random(random,100, 150))
                {
                    zou=true;
                    this.setFrame(3, true);
                    Status=Status_Right;
                    fi = 0;
                    goT=0;
                }
            }  
            break;
        }
    }

    // Picks the shooting animation by the player's horizontal distance
    public void panduan(MC mc) {
        // dx = boss x minus player x. dx above 100 picks the left shot (frame 4), -100 to 100 the
        // centre shot (frame 2), and below -100 the right shot (frame 5). For example, boss 500
        // and player 350 give dx 150, so the left shot. The Status check keeps the animation from
        // restarting every tick.
        if (this.x - mc.wj.x > 100) {
            if (Status != Status_LeftShe) {
                this.setFrame(4, true);
                Status = Status_LeftShe;
            }
        } else if (this.x - mc.wj.x <= 100
                && this.x - mc.wj.x >= -100) {
            if (Status != Status_Shoot) {
                this.setFrame(2, true);
                Status = Status_Shoot;
            }
        } else if (this.x - mc.wj.x < -100) {
            if (Status != Status_RightShe) {
                this.setFrame(5, true);
                Status = Status_RightShe;
            }
        }
    }
}
