/*
 * Replaces the player manager's player limit with the world's max-players value, but only when the
 * owning server implements CustomIntegratedServer.
 */
package net.norrelio.world_properties.mixin;

import net.norrelio.world_properties.core.CustomIntegratedServer;
import net.minecraft.class_29;
import net.minecraft.class_3324;
import net.minecraft.class_5455;
import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3324.class)
public class PlayerManagerMixin {


	@Mutable
	@Shadow
	@Final
	protected int field_14347;

	/**
	 * Runs at the end of the constructor, overwriting the value that came from the maxPlayers
	 * argument; other servers keep that argument.
	 */
	@Inject(method = "<init>", at = @At("TAIL"))
	public void world_properties$set_max_players(MinecraftServer server, class_5455.class_5457 registryManager, class_29 saveHandler, int maxPlayers, CallbackInfo ci) {
		if (server instanceof CustomIntegratedServer) {
			this.field_14347 = ((CustomIntegratedServer) server).getProperties().maxPlayers;
		}
	}
}
