/*
 * Exercises key pair storage, signing and verification in SignLibImpl, and the handshake of
 * SignLibHost: on connect the host sends a Hi packet with a client id and random data, and the Sup
 * packet for that id carries a signature over that data followed by the command, then the command
 * itself. A Host subclass records which commands are processed and which are refused. The tests
 * cover good and bad signatures, the id being closed once its Sup is handled, and distinct ids for
 * clients open at once.
 */
package braravo.util.signlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.SequenceInputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.junit.BeforeClass;
import org.junit.Test;

public class SignLibTest {
    /**
     * Created once for the class: each Host verifies with its public key, and sup signs with its
     * private key.
     */
    private static KeyPair pair;

    @BeforeClass
    public static void createPair() throws Exception {
        pair = SignLibImpl.createPair();
    }

    /** The caller's part of the host: it records what it is handed. */
    private static class Host extends SignLibHost {
        List<String> processed = new ArrayList<>();
        List<String> refused = new ArrayList<>();

        Host(Random rand) {
            // The Random decides the data each Hi packet carries.
            super(pair.getPublic(), rand);
        }

        @Override
        protected void processCmd(byte[] bCmd) {
            processed.add(new String(bCmd, StandardCharsets.UTF_8));
        }

        @Override
        protected void onRefuse(byte[] bCmd) {
            refused.add(new String(bCmd, StandardCharsets.UTF_8));
        }
    }

    /** Connects a client and returns the Hi packet it is sent. */
    private static byte[] connect(Host host) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        host.onConnect(out);
        byte[] hi = out.toByteArray();
        // Hi layout, by these checks: byte 0 the packet id, byte 1 the client id, bytes 2 and 3
        // the length of the data from byte 4 on, low byte first.
        assertEquals(SignLibHost.PKID_HI, hi[0]);
        assertEquals((hi[2] & 0xFF) | (hi[3] & 0xFF) << 8, hi.length - 4);
        return hi;
    }

    /**
     * Signs what is given followed by the command, and sends it as the Sup packet for the Hi packet's id. The packet
     * arrives in pieces, as from a network: one ends inside the signature, the last holds the command's last byte.
     */
    private static void sup(Host host, byte[] hi, byte[] signed, String cmd) throws Exception {
        byte[] bCmd = cmd.getBytes(StandardCharsets.UTF_8);
        // What is signed is the given data followed by the command bytes, while only the signature
        // and the command are sent.
        byte[] payload = Arrays.copyOf(signed, signed.length + bCmd.length);
        System.arraycopy(bCmd, 0, payload, signed.length, bCmd.length);
        ByteArrayOutputStream packet = new ByteArrayOutputStream();
        packet.write(SignLibHost.PKID_SUP);
        packet.write(hi[1]);
        SignLibImpl.sign(new ByteArrayInputStream(payload), packet, pair.getPrivate());
        // The command length goes in two bytes, low byte first, as in the Hi header; write(int)
        // keeps only the low 8 bits of each.
        packet.write(bCmd.length);
        packet.write(bCmd.length >> 8);
        packet.write(bCmd);
        byte[] b = packet.toByteArray();
        // SequenceInputStream's array reads stop at the end of each piece, so the host must keep
        // reading until each field is complete; the splits at 100 and at length - 1 test this.
        host.onInbound(new SequenceInputStream(new ByteArrayInputStream(b, 0, 100), new SequenceInputStream(
                new ByteArrayInputStream(b, 100, b.length - 101), new ByteArrayInputStream(b, b.length - 1, 1))));
    }

    /**
     * The random data of a Hi packet: everything after its 4-byte header.
     */
    private static byte[] random(byte[] hi) {
        return Arrays.copyOfRange(hi, 4, hi.length);
    }

    @Test
    public void keyPairWrittenAndReadBackSignsAndVerifies() throws Exception {
        ByteArrayOutputStream pub = new ByteArrayOutputStream();
        ByteArrayOutputStream priv = new ByteArrayOutputStream();
        SignLibImpl.writeKeyPair(pair, pub, priv);
        PublicKey pubkey = SignLibImpl.readPubKey(new ByteArrayInputStream(pub.toByteArray()));
        byte[] data = "data".getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream sig = new ByteArrayOutputStream();
        SignLibImpl.sign(new ByteArrayInputStream(data), sig,
                SignLibImpl.readPrivKey(new ByteArrayInputStream(priv.toByteArray())));
        assertTrue(SignLibImpl.verify(new ByteArrayInputStream(data), new ByteArrayInputStream(sig.toByteArray()), pubkey));
        // Changing one byte of the data makes the same signature fail verification.
        data[0]++;
        assertFalse(SignLibImpl.verify(new ByteArrayInputStream(data), new ByteArrayInputStream(sig.toByteArray()), pubkey));
    }

    @Test
    public void signedCommandIsProcessed() throws Exception {
        // This seed's first nextInt(255) is 0: the random data must not come out empty.
        Host host = new Host(new Random(60));
        byte[] hi = connect(host);
        assertTrue(random(hi).length > 0);
        // Signing exactly the Hi packet's random data makes the host accept and process the
        // command.
        sup(host, hi, random(hi), "open");
        assertEquals(Arrays.asList("open"), host.processed);
        assertTrue(host.refused.isEmpty());
    }

    @Test
    public void signatureOverOtherDataIsRefused() throws Exception {
        Host host = new Host(new SecureRandom());
        byte[] hi = connect(host);
        // The signature covers 'other' and the command instead of the random data, so the command
        // goes to onRefuse.
        sup(host, hi, "other".getBytes(StandardCharsets.UTF_8), "open");
        assertEquals(Arrays.asList("open"), host.refused);
        assertTrue(host.processed.isEmpty());
        try {
            // The refused Sup still closes the id, so using it again makes onInbound throw
            // IOException.
            sup(host, hi, random(hi), "open");
            fail("the closed id was taken");
        } catch (IOException expected) {
        }
    }

    @Test
    public void clientsOpenAtOnceGetDifferentIds() throws Exception {
        Host host = new Host(new SecureRandom());
        byte[] first = connect(host);
        byte[] second = connect(host);
        // Two clients connected at once must not share an id.
        assertNotEquals(first[1], second[1]);
        sup(host, first, random(first), "a");
        // The first client's id is now closed, but the third must still differ from the second,
        // which is open.
        byte[] third = connect(host);
        assertNotEquals(second[1], third[1]);
        sup(host, third, random(third), "c");
        // Sups can come back in any order; commands are processed in the order their Sups arrive.
        sup(host, second, random(second), "b");
        assertEquals(Arrays.asList("a", "c", "b"), host.processed);
        // With no client open, the next one gets id 0.
        assertEquals(0, connect(host)[1]);
    }
}
