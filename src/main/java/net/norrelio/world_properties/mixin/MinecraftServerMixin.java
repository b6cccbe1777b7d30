/*
 * Hooks the end of every tickWorlds. Servers that implement CustomIntegratedServer drain their
 * queued console commands there, so those commands run on the server thread once per tick.
 */
package net.norrelio.world_properties.mixin;

import java.util.function.BooleanSupplier;

import net.norrelio.world_properties.core.CustomIntegratedServer;
import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MinecraftServer.class)
public class MinecraftServerMixin {
	@Inject(method = "tickWorlds", at = @At("TAIL"))
	public void world_properties$tickConsole(BooleanSupplier shouldKeepTicking, CallbackInfo ci) {
		if (this  instanceof CustomIntegratedServer)
			((CustomIntegratedServer) this).executeQueuedCommands();

	}
}
