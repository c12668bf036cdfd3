// Stand-in for Minecraft's CommandManager (net.minecraft.server.command.CommandManager), intermediary class_2170.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

public class class_2170 {
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    public class_2170(class_2170.class_5364 environment, class_7157 registryAccess) {
        // Only the Fabric callback fills the dispatcher here; Minecraft's own constructor also
        // registers every vanilla command.
        CommandRegistrationCallback.EVENT.invoker().register(this.dispatcher, registryAccess, environment);
    }

    public CommandDispatcher<class_2168> getDispatcher() {
        return this.dispatcher;
    }

    public int execute(class_2168 source, String command) {
        String line = command.startsWith("/") ? command.substring(1) : command;
        try {
            return this.dispatcher.execute(line, source);
        } catch (CommandSyntaxException e) {
            source.sendError(class_2561.method_43470(e.getMessage()).withColor(0xFF5555));
        } catch (RuntimeException e) {
            e.printStackTrace();
            source.sendError(class_2561.method_43470("An unexpected error occurred trying to execute that command: " + e).withColor(0xFF5555));
        }
        return 0;
    }

    public static LiteralArgumentBuilder<class_2168> method_9247(String literal) {
        return LiteralArgumentBuilder.literal(literal);
    }

    public static <T> RequiredArgumentBuilder<class_2168, T> method_9244(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    public enum class_5364 {
        /**
         * Only DEDICATED exists here; Minecraft's enum also has ALL and INTEGRATED.
         */
        DEDICATED
    }
}
