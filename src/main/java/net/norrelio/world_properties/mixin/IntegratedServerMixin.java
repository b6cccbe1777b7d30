/*
 * Mixes world-specific properties into the integrated server. During construction it loads
 * world.properties from the session directory, writes it back and parses the resource pack prompt.
 * When setupServer ends, it starts a daemon console thread and pushes the loaded values into the
 * server. The console thread adds commands to a synchronized queue, and MinecraftServerMixin
 * drains that queue on the server thread after each tickWorlds. The overridden getters read the
 * current handler through propertiesLoader, so values changed by apply show up on the next call.
 */
package net.norrelio.world_properties.mixin;

import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.mojang.authlib.GameProfileRepository;
import com.mojang.authlib.minecraft.MinecraftSessionService;
import com.mojang.datafixers.DataFixer;

import java.io.File;
import java.net.Proxy;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import net.norrelio.world_properties.core.ConsoleRunnable;
import net.norrelio.world_properties.core.CustomIntegratedServer;
import net.norrelio.world_properties.core.WorldPropertiesHandler;
import net.norrelio.world_properties.core.WorldPropertiesLoader;
import net.minecraft.class_1132;
import net.minecraft.class_140;
import net.minecraft.class_1657;
import net.minecraft.class_1928;
import net.minecraft.class_1934;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2976;
import net.minecraft.class_310;
import net.minecraft.class_32;
import net.minecraft.class_3218;
import net.minecraft.class_3283;
import net.minecraft.class_3312;
import net.minecraft.class_3532;
import net.minecraft.class_3738;
import net.minecraft.class_3950;
import net.minecraft.class_5218;
import net.minecraft.class_5219;
import net.minecraft.class_5350;
import net.minecraft.class_5455;
import net.minecraft.server.MinecraftServer;

import org.apache.logging.log4j.Logger;
import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1132.class)
public abstract class IntegratedServerMixin extends MinecraftServer implements CustomIntegratedServer {

	public IntegratedServerMixin(Thread thread, class_5455.class_5457 registryAccess, class_32.class_5143 session, class_5219 saveProperties, class_3283 packRepository, Proxy proxy, DataFixer fixerUpper, class_5350 resourceManager, MinecraftSessionService minecraftSessionService, GameProfileRepository gameProfileRepository, class_3312 gameProfileCache, class_3950 chunkProgressListenerFactory) {
        super(thread, registryAccess, session, saveProperties, packRepository, proxy, fixerUpper, resourceManager, minecraftSessionService, gameProfileRepository, gameProfileCache, chunkProgressListenerFactory);
    }

    /**
     * Matches exactly 40 hex digits in either case. For example,
     * "0123456789abcdef0123456789ABCDEF01234567" matches, while a 39-character string or one
     * containing 'g' does not.
     */
    @Unique
	private static final Pattern SHA1_PATTERN = Pattern.compile("^[a-fA-F0-9]{40}$");

	@Shadow @Final private static Logger field_5520;
	/**
	 * Written by the console thread and read by the server thread; each single list call is
	 * synchronized.
	 */
	private final List<class_2976> commandQueue = Collections.synchronizedList(Lists.newArrayList());
	/**
	 * Assigned in the constructor injection, so every method below that reads it needs that
	 * injection to have run first.
	 */
	private WorldPropertiesLoader propertiesLoader;
	/**
	 * Parsed once at construction and never reparsed, so later changes to resource-pack-prompt do
	 * not reach method_36326.
	 */
	@Nullable
	private class_2561 resourcePackPrompt;

	@Override
	public Logger getLogger() {
		return field_5520;
	}

	@Shadow public abstract File method_3831();

	/**
	 * Runs inside the constructor just before the setDemo call, once session is available, and
	 * places world.properties in the directory that session.method_27010 returns for
	 * class_5218.field_24188.
	 */
	@Inject(method = "<init>*", at = @At(
			value = "INVOKE",
			target = "Lnet/minecraft/server/integrated/IntegratedServer;setDemo(Z)V"))
	public void world_properties$construct(Thread serverThread,class_310 client,class_5455.class_5457 registryManager,class_32.class_5143 session,class_3283 dataPackManager, class_5350 serverResourceManager, class_5219 saveProperties,MinecraftSessionService sessionService, GameProfileRepository gameProfileRepository, class_3312 userCache, class_3950 chunkStatusChangeListenerFactory, CallbackInfo ci) {
		//Override properties loader
		Path path = Paths.get(session.method_27010(class_5218.field_24188).toString(), "world.properties");
		session.method_27010(class_5218.field_24188);
		this.propertiesLoader = new WorldPropertiesLoader(registryManager, path);
		// Writes the just-loaded values straight back to the same path.
		this.propertiesLoader.store();
		this.resourcePackPrompt = parseResourcePackPrompt(this.propertiesLoader);
	}
	@Nullable

	private static class_2561 parseResourcePackPrompt(WorldPropertiesLoader propertiesLoader) {
		// A null or empty prompt returns null. A prompt that fails to parse is logged as a warning
		// and also returns null, so construction never fails because of it.
		String prompt = propertiesLoader.getPropertiesHandler().resourcePackPrompt;
		if (!Strings.isNullOrEmpty(prompt)) {
			try {
				return class_2561.class_2562.method_10877(prompt);
			} catch (Exception e) {
				field_5520.warn("Failed to parse resource pack prompt '{}'", prompt, e);
			}
		}

		return null;
	}

	/**
	 * The console thread starts before setProperties, and it keeps running while method_3750 is
	 * false and method_3806 is true.
	 */
	@Inject(method = "setupServer", at = @At("TAIL"))
	public void world_properties$setup_server(CallbackInfoReturnable<Boolean> cir) {

		Thread thread = new ConsoleRunnable((class_1132)(Object)this);

		// As a daemon thread, it does not keep the JVM alive, and uncaught exceptions go to a
		// class_140 built on the shared logger.
		thread.setDaemon(true);
		thread.setUncaughtExceptionHandler(new class_140(field_5520));
		thread.start();
		setProperties();
	}

	public void setProperties() {
		field_5520.info("Loading properties");
		WorldPropertiesHandler worldPropertiesHandler = propertiesLoader.getPropertiesHandler();

		// When method_3724 is true, the onlineMode and preventProxyConnections values are not
		// applied at all.
		if (this.method_3724()) {
			this.method_3842("127.0.0.1");
		} else {
			this.method_3864(worldPropertiesHandler.onlineMode);
			this.method_3764(worldPropertiesHandler.preventProxyConnections);
		}

		this.method_3815(worldPropertiesHandler.pvp);
		this.method_3745(worldPropertiesHandler.allowFlight);
		this.method_3843(worldPropertiesHandler.resourcePack, this.createResourcePackHash());
		this.method_3834(worldPropertiesHandler.motd);
		// Calls super directly, skipping the override below, so the loaded timeout is applied
		// without rewriting the properties file.
		super.method_3803(worldPropertiesHandler.playerIdleTimeout.get());

		// An absent key leaves the world's current game rule untouched.
		if (worldPropertiesHandler.announcePlayerAchievements != null) {
			this.method_3767().method_20746(class_1928.field_19409).method_20758(worldPropertiesHandler.announcePlayerAchievements, this);
		}

	}


	/**
	 * resource-pack-sha1 takes precedence over resource-pack-hash. For example, sha1 "" with hash
	 * "abc" logs the deprecation warning, then the invalid-sha1 warning, and returns "abc". A bad
	 * hash is only warned about, never rejected.
	 */
	public String createResourcePackHash() {
		WorldPropertiesHandler properties = this.propertiesLoader.getPropertiesHandler();
		String hash;
		if (!properties.resourcePackSha1.isEmpty()) {
			hash = properties.resourcePackSha1;
			if (!Strings.isNullOrEmpty(properties.resourcePackHash)) {
				field_5520.warn("resource-pack-hash is deprecated and found along side resource-pack-sha1. resource-pack-hash will be ignored.");
			}
		} else if (!Strings.isNullOrEmpty(properties.resourcePackHash)) {
			field_5520.warn("resource-pack-hash is deprecated. Please use resource-pack-sha1 instead.");
			hash = properties.resourcePackHash;
		} else {
			hash = "";
		}

		if (!hash.isEmpty() && !SHA1_PATTERN.matcher(hash).matches()) {
			field_5520.warn("Invalid sha1 for ressource-pack-sha1");
		}

		// A pack with no hash still loads; the method only logs a warning and returns "".
		if (!properties.resourcePack.isEmpty() && hash.isEmpty()) {
			field_5520.warn("You specified a resource pack without providing a sha1 hash. Pack will be updated on the client only if you change the name of the pack.");
		}

		return hash;
	}

	public void enqueueCommand(String command, class_2168 serverCommandSource) {
			this.commandQueue.add(new class_2976(command, serverCommandSource));
	}

	/**
	 * Drains in FIFO order until the queue is empty, so a command the console thread adds
	 * mid-drain also runs in this same call.
	 */
	public void executeQueuedCommands() {
			while(!this.commandQueue.isEmpty()) {
				class_2976 pendingServerCommand = this.commandQueue.remove(0);
				this.method_3734().method_9249(pendingServerCommand.field_13378, pendingServerCommand.field_13377);
			}
	}

	public WorldPropertiesHandler getProperties() {
		return this.propertiesLoader.getPropertiesHandler();
	}
	public void method_27731() {
		this.method_3776(this.getProperties().difficulty, true);
	}
	public boolean method_3754() {
		return this.getProperties().hardcore;
	}
	public boolean method_3796() {
		// Both the world property and the superclass result must be true; the next two methods
		// combine their values the same way.
		return this.getProperties().spawnAnimals && super.method_3796();

	}

	public boolean method_3783() {
		return this.propertiesLoader.getPropertiesHandler().spawnMonsters && super.method_3783();

	}

	public boolean method_3736() {
		return this.propertiesLoader.getPropertiesHandler().spawnNpcs && super.method_3736();
	}
	public boolean method_3812() {
		return this.getProperties().enableCommandBlock;
	}
	public int method_3841() {
		return this.getProperties().spawnProtection;
	}
	/**
	 * Spawn protection uses the larger of the x and z distances. E.g. spawn (0,0), block (10,-16):
	 * distance 16, protected when spawnProtection >= 16. A value <= 0 disables it.
	 */
	public boolean method_3785(class_3218 serverWorld, class_2338 blockPos, class_1657 playerEntity) {
		if (serverWorld.method_27983() != class_1937.field_25179) {
			return false;
		} else if (this.method_3760().method_14603().method_14641()) {
			return false;
		} else if (this.method_3760().method_14569(playerEntity.method_7334())) {
			return false;
		} else if (this.method_3841() <= 0) {
			return false;
		} else {
			class_2338 spawnPos = serverWorld.method_27911();
			int xDistance = class_3532.method_15382(blockPos.method_10263() - spawnPos.method_10263());
			int zDistance = class_3532.method_15382(blockPos.method_10260() - spawnPos.method_10260());
			int distance = Math.max(xDistance, zDistance);
			return distance <= this.method_3841();
		}
	}
	public int method_3798() {
		return this.getProperties().opPermissionLevel;
	}
	public int method_21714() {
		return this.getProperties().functionPermissionLevel;
	}
	/**
	 * Updates the running server first, then apply swaps in a handler holding the new timeout and
	 * writes it to world.properties.
	 */
	public void method_3803(int timeout) {
		super.method_3803(timeout);
		this.propertiesLoader.apply((properties) -> properties.playerIdleTimeout.method_16745(this.method_30611(), timeout));
	}



	public boolean method_9201() {
		return this.getProperties().broadcastConsoleToOps;
	}
	public int method_3749() {
		return this.getProperties().maxWorldSize;
	}
	public int method_3773() {
		return this.getProperties().networkCompressionThreshold;
	}
	public boolean method_27051() {
		return this.propertiesLoader.getPropertiesHandler().syncChunkWrites;
	}
	public boolean method_3839() {
		return this.getProperties().allowNether;
	}
	public int method_30612() {
		return this.getProperties().rateLimit;
	}


		/**
		 * Multiplies before dividing to keep precision, and integer division truncates. For
		 * example, 150 × 64 / 100 = 96, and 33 × 10 / 100 = 3. Since the percentage is at most
		 * 1000, the product overflows only for distances above about 2,147,483.
		 */
		public int method_27903(int distance) {
		return this.getProperties().entityBroadcastRangePercentage * distance / 100;
	}


	@Nullable
	public class_1934 method_3761() {
		// A null result leaves the game mode unforced.
		return this.getProperties().forceGameMode ? field_24372.method_210() : null;
	}

	public boolean method_32303() {
		return this.getProperties().requireResourcePack;
	}

	@Nullable
	public class_2561 method_36326() {
		return this.resourcePackPrompt;
	}


	/**
	 * The methods below forward to the superclass implementations.
	 * */
	protected void method_18859(Runnable runnable) {
		// The cast throws ClassCastException for a Runnable that is not a class_3738; method_18856
		// below casts the same way.
		super.method_24306((class_3738)runnable);
	}

	protected boolean method_18856(Runnable runnable) {
		return super.method_19464((class_3738)runnable);
	}

	protected Runnable method_16211(Runnable runnable) {
		return super.method_16209(runnable);
	}

	public void method_16901(Object object) {
		super.method_18858((Runnable)object);
	}

}
