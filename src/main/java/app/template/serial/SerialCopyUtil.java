/*
 * Deep-copies a list by writing it to an in-memory byte array with Java serialization and reading
 * it back.
 */
package app.template.serial;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

public class SerialCopyUtil {

    /**
     * 深度复制 List<T> 类型
     */
    public static <T> List<T> deepCopyList(List<T> list) throws IOException, ClassNotFoundException {
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(byteOut);
        // Every element must be Serializable, or writeObject throws NotSerializableException,
        // which is an IOException; the copy is rebuilt from the bytes, not from references to the
        // originals.
        out.writeObject(list);
        ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
        ObjectInputStream in = new ObjectInputStream(byteIn);
        return (List<T>) in.readObject();

    }
}
