// Build step: rewrites the old support-library references of the SmartRefreshLayout AARs (served only that way)
// to AndroidX with the served Jetifier, in place, before android-res.sh unpacks them.
// Usage: java -cp <jetifier classpath> src/build/Jetify.java <dir of .aar files> <name fragment>
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.util.Collections;

public class Jetify {
    public static void main(String[] args) throws Exception {
        File[] aars = new File(args[0]).listFiles((d, n) -> n.contains(args[1]) && n.endsWith(".aar"));
        if (aars == null) return;
        Processor processor = Processor.Companion.createProcessor3(
                ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null);
        for (File aar : aars) {
            File done = new File(aar.getPath() + ".jetified");
            if (done.exists() && done.lastModified() >= aar.lastModified()) continue;
            File out = new File(aar.getPath() + ".tmp");
            processor.transform2(Collections.singleton(new FileMapping(aar, out)), true, false);
            if (out.exists() && !out.renameTo(aar)) throw new IllegalStateException("cannot replace " + aar);
            done.createNewFile();
        }
    }
}
