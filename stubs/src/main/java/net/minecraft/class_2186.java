// Stand-in for Minecraft's EntityArgumentType (net.minecraft.command.argument.EntityArgumentType), intermediary class_2186.
package net.minecraft;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

public class class_2186 implements ArgumentType<String> {
    public static final SimpleCommandExceptionType PLAYER_NOT_FOUND = new SimpleCommandExceptionType(new LiteralMessage("No player was found"));
    public static final SimpleCommandExceptionType EXPECTED_PLAYER = new SimpleCommandExceptionType(new LiteralMessage("Expected a player name"));

    public static class_2186 method_9305() {
        return new class_2186();
    }

    @Override
    public String parse(StringReader reader) throws CommandSyntaxException {
        // Reads only a bare player name; Minecraft's argument also accepts selectors such as @p
        // and UUIDs, and parses them into an entity selector.
        String name = reader.readUnquotedString();
        if (name.isEmpty()) {
            throw EXPECTED_PLAYER.createWithContext(reader);
        }
        return name;
    }

    public static class_3222 method_9315(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        String playerName = context.getArgument(name, String.class);
        class_3222 player = context.getSource().getServer().method_3760().getPlayer(playerName);
        if (player == null) {
            throw PLAYER_NOT_FOUND.create();
        }
        return player;
    }
}
