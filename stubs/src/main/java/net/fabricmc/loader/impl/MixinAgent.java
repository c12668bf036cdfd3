// Stand-in for Fabric Loader's Mixin bootstrap (the Knot launcher's Mixin set-up), done here as a Java agent: applies every mod's mixins as classes load.
package net.fabricmc.loader.impl;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import org.objectweb.asm.ClassReader;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class MixinAgent {
    private static final String[] SKIPPED = {"java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/", "org/objectweb/asm/"};
    private static final byte[] BROKEN_CLASS = {(byte) 0xCA, (byte) 0xFE, (byte) 0xBA, (byte) 0xBE};

    private MixinAgent() {
    }

    public static void premain(String args, Instrumentation instrumentation) throws ReflectiveOperationException {
        MixinBootstrap.init();
        for (String config : FabricLoaderImpl.INSTANCE.getMixinConfigs()) {
            Mixins.addConfiguration(config);
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        // The side is always client here, where Fabric sets it from the environment the game was
        // launched in.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        IMixinTransformer transformer = StandInMixinService.transformer();
        Module javaBase = Object.class.getModule();
        instrumentation.redefineModule(javaBase, Set.of(), Map.of(), Map.of("java.lang", Set.of(MixinAgent.class.getModule())), Set.of(), Map.of());
        Method defineClass = ClassLoader.class.getDeclaredMethod("defineClass", String.class, byte[].class, int.class, int.class, ProtectionDomain.class);
        defineClass.setAccessible(true);
        instrumentation.addTransformer(new Transformer(transformer, defineClass));
    }

    static final class Transformer implements ClassFileTransformer {
        private final IMixinTransformer transformer;
        private final Method defineClass;
        private final Set<String> generated = ConcurrentHashMap.newKeySet();

        Transformer(IMixinTransformer transformer, Method defineClass) {
            this.transformer = transformer;
            this.defineClass = defineClass;
        }

        @Override
        public byte[] transform(ClassLoader loader, String className, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
            if (className == null || redefined != null) {
                return null;
            }
            for (String prefix : SKIPPED) {
                if (className.startsWith(prefix)) {
                    return null;
                }
            }
            String name = className.replace('/', '.');
            try {
                byte[] result = transformer.transformClassBytes(name, name, bytes);
                if (result == bytes) {
                    return null;
                }
                defineGenerated(loader, domain, result);
                return result;
            } catch (Throwable t) {
                System.err.println("[MixinAgent] Could not transform " + name + "; its loading fails:");
                t.printStackTrace();
                return BROKEN_CLASS;
            }
        }

        // As Fabric's class loader asks Mixin to generate the classes it cannot find (e.g. a mixin's nested classes copied
        // to the target), every class a transformed class names that has no class-path resource is generated and defined.
        private void defineGenerated(ClassLoader loader, ProtectionDomain domain, byte[] bytes) throws ReflectiveOperationException {
            if (loader == null) {
                return;
            }
            ClassReader reader = new ClassReader(bytes);
            char[] buffer = new char[reader.getMaxStringLength()];
            for (int i = 1; i < reader.getItemCount(); i++) {
                int offset = reader.getItem(i);
                if (offset == 0 || bytes[offset - 1] != 7) {
                    continue;
                }
                String referenced = reader.readUTF8(offset, buffer);
                if (referenced.startsWith("[") || generated.contains(referenced) || loader.getResource(referenced + ".class") != null) {
                    continue;
                }
                byte[] classBytes = transformer.generateClass(MixinEnvironment.getCurrentEnvironment(), referenced.replace('/', '.'));
                if (classBytes != null && generated.add(referenced)) {
                    defineClass.invoke(loader, referenced.replace('/', '.'), classBytes, 0, classBytes.length, domain);
                    defineGenerated(loader, domain, classBytes);
                }
            }
        }
    }
}
