/*
 * Copies bundled asset files or whole asset folders to device storage, gives the app's external
 * folder that holds the browser core package, and pulls the extension out of a path. copyAssets
 * walks folders by calling itself once per child, while getSuffix is plain string handling with no
 * shared state.
 */
package uni.ddzw123.app;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class FileUtils {

    /**
     * Android can return null here when shared storage is not available, and callers that call
     * getPath on the result would then throw.
     */
    public static File getTBSFileDir(Context context) {
        return context.getExternalFilesDir("TBSFile");
    }

    /**
     * 将assets目录下的文件或目录拷贝到本地
     *
     * @param oldPath assets中的文件或目录名称
     * @param newPath 存储路径
     * @return 是否拷贝成功
     */
    public static boolean copyAssets(Context context, String oldPath, String newPath) {
        try {
            String[] fileNames = context.getAssets().list(oldPath);
            // A path that names a file lists as an empty array, so only a non-empty listing is
            // treated as a folder; an empty asset folder falls into the file branch and fails to
            // open.
            if (fileNames.length > 0) {
                File file = new File(newPath);
                file.mkdirs();
                for (String fileName : fileNames)
                    copyAssets(context, oldPath + "/" + fileName, newPath + "/" + fileName);
            } else {//如果是文件
                try (InputStream is = context.getAssets().open(oldPath);
                     FileOutputStream fos = new FileOutputStream(new File(newPath))) {
                    byte[] buffer = new byte[1024];
                    int byteCount;
                    // Copies in 1 KB chunks until read returns -1 at the end of the stream.
                    while ((byteCount = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, byteCount);
                    }
                    fos.flush();
                    is.close();
                    fos.close();
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 获取地址中的后缀名
     *
     * @return 后缀名，没有时返回空字符串
     */
    public static String getSuffix(String url) {
        if (url != null && url.length() > 0) {
            int index = url.lastIndexOf('.');
            // "a.pdf" gives index 1 and returns "pdf"; "a." has the dot as its last character and
            // returns "", as does a name with no dot (index -1).
            if (index > -1 && index < url.length() - 1) {
                return url.substring(index + 1);
            }
        }
        return "";
    }
}
