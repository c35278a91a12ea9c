/*
 * Mod entry point. The constructor registers the common config, the zombie data attachment and
 * this object on the game event bus. After each server-side entity tick, every zombie with AI goes
 * through livingMobTick. There it keeps or acquires a target, stores the target's block position
 * in attached data and steers navigation. When mobGriefing and a feature are on, it then tries
 * digging before building, and a dig that blocks or starts ends the tick without building.
 */
package com.lanletor.zombie_pathfinder;

import com.lanletor.zombie_pathfinder.build.MobAutoBuild;
import com.lanletor.zombie_pathfinder.capabilities.ZombieTargetData;
import com.lanletor.zombie_pathfinder.dig.Dig;
import com.lanletor.zombie_pathfinder.util.DistanceHelper;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameRules;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

// The value here should match an entry in the META-INF/neoforge.mods.toml file
@Mod("zombie_pathfinder")
public class zombie_pathfinder {

    public zombie_pathfinder(IEventBus modBus, ModContainer modContainer) {
        // 注册配置
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC, "ZombiePathfinder-config.toml");
        
        // 注册 Data Attachment
        ZombieTargetData.register(modBus);

        // 注册事件
        NeoForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void entityTick(EntityTickEvent.Post e) {
        if (e.getEntity() instanceof LivingEntity entity) {
            if (!entity.level().isClientSide)
            {
                if(entity instanceof Zombie zombie)
                {
                    if(!zombie.isNoAi())
                    {
                        livingMobTick(zombie);
                    }
                }
            }
        }
    }

    private void livingMobTick(Zombie zombie) {
        LivingEntity livingEntity = zombie.getTarget();
        ZombieTargetData targetData = zombie.getData(ZombieTargetData.TARGET_DATA);

        //如果有目标角色，就记录角色位置
        if (livingEntity != null && livingEntity.isAlive()) 
        {
            // The stored position lets the zombie keep heading to the last known spot after the
            // live target is lost.
            targetData.setTarget(livingEntity.blockPosition());
        } 
        else 
        {
            //没有目标，
            Player closestPlayer = DistanceHelper.getClosestPlayer(zombie);
            //如果附近32格内有玩家，为自己设定当前最近玩家为目标
            if (closestPlayer != null && zombie.distanceTo(closestPlayer) < 32.0f) 
            {
                zombie.setTarget(closestPlayer);
                livingEntity = closestPlayer;
                targetData.setTarget(closestPlayer.blockPosition());
            } 
        }

        //如果有生物实体目标，路径走完时重新寻路
        if(livingEntity != null && livingEntity.isAlive())
        {
            // Repaths only when the current path is finished, so an ongoing path is not replaced
            // every tick.
            if(zombie.getNavigation().isDone())
            {
                zombie.getNavigation().moveTo(livingEntity, 1.0f);
            }
        }
        else
        {   
            //没有攻击目标也没有目标位置，就什么都不做
            if (targetData.getTarget() == null) 
            {
                return;
            }

            //有目标位置，就走向该位置
            BlockPos pos = targetData.getTarget();
            // With no live target, walks toward the remembered block position.
            zombie.getNavigation().moveTo(pos.getX(), pos.getY(), pos.getZ(), 1.0f);
        }

        // --- 挖掘 & 建造逻辑 ---
        boolean isGriefing = zombie.level().getGameRules().getBoolean(GameRules.RULE_MOBGRIEFING);
            
        //检查是否开启了任何破坏性功能
        if (isGriefing && (Config.ALLOW_DIGGING.get() || Config.ALLOW_BUILDING.get())) 
        {
            //检查是否开启了挖掘功能
            if (Config.ALLOW_DIGGING.get() && Timer.IsAtTimeInterval(zombie, 1)) 
            {
                //检查生物头上是否有阻挡
                BlockPos headPos = zombie.blockPosition().above();
                // A blocked head cell sends the zombie to Dig and returns without checking
                // isDoing.
                if (!zombie.level().isEmptyBlock(headPos)) 
                {
                    //头上有阻挡：挖掘并跳过建造
                    new Dig(zombie);
                    return;
                }
                else
                {
                    //头上没阻挡时也尝试挖掘
                    Dig digInstance = new Dig(zombie);
                    if (digInstance.isDoing)
                    {
                        //如果成功进入挖掘动作，则跳过建造
                        return; 
                    }
                }
            }

            // 建造逻辑
            if (Config.ALLOW_BUILDING.get() && Timer.IsAtTimeInterval(zombie, Config.BUILD_INTERVAL.get())) 
            {
                // Building is attempted only on ticks that are multiples of BUILD_INTERVAL and
                // only with a target. MobAutoBuild itself also returns early unless the target is
                // a non-spectator server player.
                if(livingEntity != null)
                {
                    new MobAutoBuild(zombie);
                }
            }
        }
    }
}
