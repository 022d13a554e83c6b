// Build step (run by pom.xml before compiling): the app is written against the public Android SDK, whose Context has no
// getUser(). Robolectric's android-all, the compile-time framework here, also holds the hidden
// Context.getUser(): UserHandle, which clashes with the screens' own getUser(): User. This writes copies of Context and
// ContextWrapper without that method into the output folder, ahead of android-all on the compile classpath; pom.xml
// deletes them again once the app is compiled, so tests and the start run the real framework classes.
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.zip.ZipFile;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

public class StripHiddenContextApi {
    public static void main(String[] args) throws Exception {
        Path out = Paths.get(args[1]);
        try (ZipFile androidAll = new ZipFile(args[0])) {
            for (String name : new String[]{"android/content/Context", "android/content/ContextWrapper"}) {
                ClassReader reader = new ClassReader(androidAll.getInputStream(androidAll.getEntry(name + ".class")));
                ClassWriter writer = new ClassWriter(0);
                reader.accept(new ClassVisitor(Opcodes.ASM9, writer) {
                    @Override
                    public MethodVisitor visitMethod(int access, String method, String descriptor, String signature, String[] exceptions) {
                        if (method.equals("getUser") && descriptor.equals("()Landroid/os/UserHandle;")) {
                            return null;
                        }
                        return super.visitMethod(access, method, descriptor, signature, exceptions);
                    }
                }, 0);
                Path target = out.resolve(name + ".class");
                Files.createDirectories(target.getParent());
                Files.write(target, writer.toByteArray());
            }
        }
    }
}
