package host;

/**
 * The tests' system class loader. android-all stands on the test class path, but its classes only run inside
 * Robolectric's sandbox; libraries that ask the system class loader for android.os.Build (RxJava's
 * PlatformDependent, Conscrypt) would start its uninstrumented copy there and fail. This loader answers them
 * that Build isn't there, as on a plain JVM.
 */
public class SandboxOnlyAndroidLoader extends ClassLoader {

    public SandboxOnlyAndroidLoader(ClassLoader parent) {
        super(parent);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (name.startsWith("android.os.Build")) {
            throw new ClassNotFoundException(name);
        }
        return super.loadClass(name, resolve);
    }
}
