// Stand-in for Brigadier's com.mojang.brigadier.CommandDispatcher: parses a command line over the tree and runs the reached node's command.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;
import java.util.LinkedHashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    public static final char ARGUMENT_SEPARATOR_CHAR = ' ';
    private final RootCommandNode<S> root = new RootCommandNode<>();

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> build = command.build();
        root.addChild(build);
        return build;
    }

    public RootCommandNode<S> getRoot() {
        return root;
    }

    /**
     * Unlike Brigadier, which builds ParseResults and follows redirects and forks, this stub runs
     * the reached node's command once. When the line is not fully consumed, it throws a recorded
     * parse error if there is one, else unknown command, never Brigadier's unknown-argument error.
     */
    public int execute(String line, S source) throws CommandSyntaxException {
        Parse<S> parse = parseNodes(root, new StringReader(line), source, new LinkedHashMap<>(), null);
        if (parse.cursor < line.length() || parse.command == null) {
            if (parse.error != null) {
                throw parse.error;
            }
            StringReader at = new StringReader(line);
            at.setCursor(parse.cursor);
            throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownCommand().createWithContext(at);
        }
        return parse.command.run(new CommandContext<>(source, parse.arguments));
    }

    private record Parse<S>(Map<String, Object> arguments, Command<S> command, int cursor, CommandSyntaxException error) {
    }

    private Parse<S> parseNodes(CommandNode<S> node, StringReader original, S source, Map<String, Object> arguments, Command<S> command) {
        CommandSyntaxException error = null;
        Parse<S> best = null;
        for (CommandNode<S> child : node.getRelevantNodes(original)) {
            if (!child.canUse(source)) {
                continue;
            }
            StringReader reader = new StringReader(original);
            Map<String, Object> childArguments = new LinkedHashMap<>(arguments);
            try {
                child.parse(reader, childArguments);
                if (reader.canRead() && reader.peek() != ARGUMENT_SEPARATOR_CHAR) {
                    throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherExpectedArgumentSeparator().createWithContext(reader);
                }
            } catch (CommandSyntaxException e) {
                error = e;
                continue;
            }
            Parse<S> result;
            if (reader.canRead(2)) {
                reader.skip();
                result = parseNodes(child, reader, source, childArguments, child.getCommand());
            } else {
                result = new Parse<>(childArguments, child.getCommand(), reader.getCursor(), null);
            }
            if (result.error == null && result.cursor == original.getTotalLength()) {
                return result;
            }
            if (best == null || result.cursor > best.cursor) {
                best = result;
            }
        }
        if (best != null) {
            return best;
        }
        return new Parse<>(arguments, command, original.getCursor(), error);
    }
}
