/*
 * Decides whether offline styles can run on this device: the ABI must be one of four listed values
 * and the SDK level must be at least 19.
 */
package com.seltatia.styles;

import java.util.Arrays;
import java.util.List;

public class DeviceSupport {
    private List<String> supportedAbis = Arrays.asList("arm64-v8a", "armeabi-v7a", "x86", "x86_64");
    private final String abi;
    private final int sdkVersion;

    DeviceSupport(String abi, int sdkVersion) {
        this.abi = abi;
        this.sdkVersion = sdkVersion;
    }

    public boolean isSupported() {
        // For example, ("x86", 21) is supported, but ("arm64-v8a", 18) is not.
        return supportedAbis.contains(abi) && sdkVersion >= 19;
    }
}
