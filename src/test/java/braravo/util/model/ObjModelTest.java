/*
 * Parses a small OBJ text with ObjModel.fromStream and checks the object name, the vertex, normal
 * and texture coordinate lists, the four forms a face's indices can take and the groups each face
 * belongs to.
 */
package braravo.util.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.SequenceInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.vecmath.Point3d;

import org.junit.Test;

public class ObjModelTest {

    @Test
    public void loadsVerticesFacesAndGroups() throws IOException {
        // 'v 4 5' lacks z and reads as (4, 5, 1), and 'vt 0.5' as (0.5, 0, 1): a missing second
        // coordinate is 0 and a missing third is 1.
        String obj = "# a cube's corner\no corner\nv 1 2 3\nv 4 5\nvn 0 0 1\nvt 0.5\n";
        String rest = "f 1 2 3\ng cube top\nf 1/1 2/2 3/3\nf 1/1/1 2/2/2 3/3/3\nf 1//1 2//2 3//3\n";
        // The file arrives in two pieces, as from a network.
        ObjModel model = ObjModel.fromStream(new SequenceInputStream(
                new ByteArrayInputStream(obj.getBytes(StandardCharsets.UTF_8)),
                new ByteArrayInputStream(rest.getBytes(StandardCharsets.UTF_8))));
        assertEquals("corner", model.objName);
        assertEquals(Arrays.asList(new Point3d(1, 2, 3), new Point3d(4, 5, 1)), model.verts);
        assertEquals(Arrays.asList(new Point3d(0, 0, 1)), model.normals);
        assertEquals(Arrays.asList(new Point3d(0.5, 0, 1)), model.texCoords);
        assertEquals(4, model.faces.size());
        // The faces use the forms v, v/vt, v/vt/vn and v//vn; ids stay 1-based as written, and any
        // index a face leaves out reads as 0 in its array.
        ObjModel.ObjFace plain = model.faces.get(0), textured = model.faces.get(1), full = model.faces.get(2),
                noTexture = model.faces.get(3);
        assertArrayEquals(new int[] {1, 2, 3}, plain.vertIDs);
        assertArrayEquals(new int[3], plain.texCoordIDs);
        assertArrayEquals(new int[] {1, 2, 3}, textured.texCoordIDs);
        assertArrayEquals(new int[3], textured.normalIDs);
        assertArrayEquals(new int[] {1, 2, 3}, full.normalIDs);
        assertArrayEquals(new int[3], noTexture.texCoordIDs);
        assertArrayEquals(new int[] {1, 2, 3}, noTexture.normalIDs);
        // A face before any g line is in the group 'default'; 'g cube top' puts later faces in
        // both groups.
        assertEquals(Arrays.asList("default"), plain.groups);
        assertEquals(Arrays.asList("cube", "top"), textured.groups);
    }
}
