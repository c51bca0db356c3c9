package braravo.util.model;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Logger;

import javax.vecmath.Point3d;

/**
 * 3D model that supports common {Wavefront OBJ} elements. Doesn't support materials.
 */
public class ObjModel {
    /**
     * List of available vertices.
     */
    public List<Point3d> verts      = new ArrayList<>();
    /**
     * List of available normal vectors.
     */
    public List<Point3d> normals    = new ArrayList<>();
    /**
     * List of available texture coordinates.
     */
    public List<Point3d> texCoords  = new ArrayList<>();
    /**
     * List of defined faces, each made of 3 vertices.
     */
    public List<ObjFace> faces      = new ArrayList<>();
    /**
     * The name of the model, extracted from the last "o" command.
     */
    public String        objName;
    /**
     * The current selected group of each new face. This is for-internal-use-only data.
     */
    private List<String> lastGroup  = new ArrayList<>();
    /**
     * The logger of the OBJ loader.
     */
    public static Logger log        = Logger.getLogger("[CsCr-ObjLoader] ");

    public ObjModel(String name) {
        this();
        this.objName = name;
    }

    public ObjModel() {
        lastGroup.add("default");
    }

    /**
     * Loads a model from the input stream. Model file must contain exactly one model, so stuff like smoothing groupings
     * may not work as intented!
     * 
     * @param in - The input stream that contains the model's .obj
     * @return The loaded model instance. The name of this instance will be the rest of the .obj file's last 'o'
     *         line.
     * @throws IOException If the input stream throws IO exceptions.
     */
    public static ObjModel fromStream(BufferedReader in) throws IOException {
        ObjModel r = new ObjModel();
        int lnNo = 0;
        String ln;
        while((ln = in.readLine()) != null){
            ln = ln.trim();
            lnNo++;
            if(!ln.isEmpty() && !ln.startsWith("#")){
                if(ln.startsWith("o"))
                    nameModel(ln.substring(2), r);
                if(ln.startsWith("g"))
                    setGroup(ln, r);
                if(ln.startsWith("s"))
                    log.warning("\"Set smooth shading\" operation is unsupported! at line " + lnNo);
                if(ln.startsWith("v "))
                    processVertex(ln, r);
                if(ln.startsWith("vn"))
                    processNormal(ln, r);
                if(ln.startsWith("vt"))
                    processTexCoord(ln, r);
                if(ln.startsWith("vp"))
                    log.warning("\"Vertex param space\" operation is unsupported! at line " + lnNo);
                if(ln.startsWith("f"))
                    processFace(ln, r);
                if(ln.startsWith("mtllib"))
                    log.warning("\"Load material lib\" operation is unsupported! at line " + lnNo);
                if(ln.startsWith("usemtl"))
                    log.warning("\"Use material\" operation is unsupported! at line " + lnNo);
                if(ln.startsWith("call"))
                    log.severe("\"Call object file\" is not supported due to technological constraints and security issues! at line" + lnNo);
            }
        }
        if(r.objName == null)
            log.fine("Successfully loaded model!");
        else
            log.fine("Successfully loaded model: " + r.objName);
        return r;
    }

    private static void nameModel(String name, ObjModel model) {
        if(model.objName != null){
            log.info("Model \"" + model.objName + "\" will be renamed to \"" + name + "\".");
        }
        model.objName = name;
    }

    private static void setGroup(String s, ObjModel r) {
        String[] data = s.split(" ");
        r.lastGroup = Arrays.asList(data).subList(1, data.length);
    }

    private static void processVertex(String s, ObjModel r) {
        r.verts.add(toPoint3d(s.split(" ")));
    }

    private static void processNormal(String s, ObjModel r) {
        r.normals.add(toPoint3d(s.split(" ")));
    }

    private static void processTexCoord(String s, ObjModel r) {
        r.texCoords.add(toPoint3d(s.split(" ")));
    }

    private static void processFace(String s, ObjModel r) {
        ObjFace f = new ObjFace();
        String[] data = s.split(" "), firstEl = data[1].split("/"),
                secondEl = data[2].split("/"), thirdEl = data[3].split("/");
        f.vertIDs = new int[]{Integer.valueOf(firstEl[0]), Integer.valueOf(secondEl[0]),
                Integer.valueOf(thirdEl[0])};
        if(firstEl.length > 1){
            if(!firstEl[1].isEmpty()) // "v//vn" has no texture coordinate
                f.texCoordIDs = new int[]{Integer.valueOf(firstEl[1]), Integer.valueOf(secondEl[1]),
                        Integer.valueOf(thirdEl[1])};
            if(firstEl.length > 2){
                f.normalIDs = new int[]{Integer.valueOf(firstEl[2]), Integer.valueOf(secondEl[2]),
                        Integer.valueOf(thirdEl[2])};
            }
        }
        f.groups = r.lastGroup;
        r.faces.add(f);
    }

    protected static Point3d toPoint3d(String[] data) {
        double x = Double.valueOf(data[1]);
        double y;
        if(data.length > 2)
            y = Double.valueOf(data[2]);
        else
            y = 0d;
        double z;
        if(data.length > 3)
            z = Double.valueOf(data[3]);
        else
            z = 1d;
        return new Point3d(x, y, z);
    }

    /**
     * Loads a model from the input stream. Model file must contain exactly one model, so stuff like smoothing groupings
     * may
     * not work as intented!
     * 
     * @param in - The input stream that contains the model's .obj
     * @return The loaded model instance.
     * @throws IOException If the input stream throws IO exceptions.
     */
    public static ObjModel fromStream(InputStream in) throws IOException {
        return fromStream(new BufferedReader(new InputStreamReader(in)));
    }

    public static class ObjFace {
        public int[]         vertIDs;
        public int[]         texCoordIDs;
        public int[]         normalIDs;
        public List<String>  groups;

        public ObjFace() {
            vertIDs = new int[3];
            texCoordIDs = new int[3];
            normalIDs = new int[3];
            groups = new ArrayList<>();
        }
    }
}
