package braravo.util.signlib;

import braravo.util.IndexableTable;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.util.Map;
import java.util.Random;

import org.apache.commons.io.IOUtils;

/**
 * Class for {@link braravo.util.signlib Signed Lib} process handling. Clients can handle remote authencitication
 * requests using an instance of this class.
 * 
 */
public abstract class SignLibHost {
    /**
     * Discriminator number char param for "Hi" packet.
     */
    public static final int PKID_HI = 1;
    /**
     * Discriminator number char param for "Sup" packet type.
     */
    public static final int PKID_SUP = 2;

    /**
     * An id-to-data table.
     */
    protected Map<Integer, ByteBuffer> data = new IndexableTable<>();
    /**
     * The random number generator.
     */
    protected Random rng;
    /**
     * The public key of clients, used to verify the commands.
     */
    protected PublicKey pubkey;

    /**
     * Constructor for SignLibHost.
     * 
     * @param pubkey
     *            - remote client's public key.
     * @param rand
     *            - The random number generator, perferrable a {@link java.security.SecureRandom}.
     */
    public SignLibHost(PublicKey pubkey, Random rand) {
        this.pubkey = pubkey;
        this.rng = rand;
    }

    /**
     * Constructor for SignLibHost. Uses a {@link java.security.SecureRandom} as RNG.
     * 
     * @param pubkey
     *            - remote client's public key.
     */
    public SignLibHost(PublicKey pubkey) {
        this(pubkey, new SecureRandom());
    }

    /**
     * Assigns a new id for the connected client, and sends the data.
     * 
     * @param out
     *            The output stream that outputs data to the client.
     * @throws IOException
     *             In case of I/O error.
     */
    public void onConnect(OutputStream out) throws IOException {
        byte[] bData = new byte[rng.nextInt(255) + 1];
        rng.nextBytes(bData);
        int id = data.size();
        sendHi(out, id, bData);
    }

    /**
     * Writes the packet header, the data's id and data data itself to the output.
     * 
     * @param out
     *            The output stream to write data.
     * @param id
     *            The numeric id of the random data.
     * @param newData
     *            The currently used random data for authentication.
     * @throws IOException
     *             In case of I/O error.
     */
    protected void sendHi(OutputStream out, int id, byte[] newData) throws IOException {
        out.write(PKID_HI);
        out.write(id);
        out.write(newData.length);
        out.write(newData.length >> 8); // LE short
        out.write(newData);
        data.put(id, ByteBuffer.wrap(newData));
    }

    /**
     * Called when new data arrives from the client. Performs context-checking and delegation to processors.
     * 
     * @param in
     *            The input stream containing the incoming packet.
     * @throws IOException
     *             In case of I/O error.
     */
    public void onInbound(InputStream in) throws IOException {
        int pkid = in.read();
        switch(pkid){
        case PKID_SUP:
            try {
                processSup(in);
            } catch(GeneralSecurityException e) {
                throw new IOException("Couldn't verify! " + e.getMessage(), e);
            }
            break;
        default:
            System.err.println("Invalid packet discriminator: " + pkid + "!");
        }
    }

    /**
     * Handles incoming authentication requests.
     * 
     * @param in
     *            input stream to retrieve packet details.
     * @throws IOException
     *             In case of I/O error.
     */
    protected void processSup(InputStream in) throws IOException, GeneralSecurityException {
        int id = in.read();
        if(data.get(id) == null){
            throw new GeneralSecurityException("No random data for id " + id + "!");
        }
        byte[] bData = data.get(id).array();
        byte[] bSig = new byte[256];
        IOUtils.readFully(in, bSig);
        int cmdLenLo = in.read();
        int cmdLenHi = in.read();
        int cmdLen = cmdLenHi << 8 | cmdLenLo;
        byte[] bCmd = new byte[cmdLen];
        IOUtils.readFully(in, bCmd);
        byte[] bPayload = new byte[bData.length + bCmd.length];
        System.arraycopy(bData, 0, bPayload, 0, bData.length);
        System.arraycopy(bCmd, 0, bPayload, bData.length, bCmd.length);
        ByteArrayInputStream inData = new ByteArrayInputStream(bPayload);
        ByteArrayInputStream inSig = new ByteArrayInputStream(bSig);
        if(SignLibImpl.verify(inData, inSig, this.pubkey)){
            processCmd(bCmd);
        } else {
            onRefuse(bCmd);
        }
        onClose(id);
    }

    /**
     * Processes verified authentication.
     * 
     * @param bCmd
     *            The command to execute.
     */
    protected abstract void processCmd(byte[] bCmd);

    /**
     * Handles invalid authentication. No requirement for implementations to throw exceptions on this.
     * 
     * @param bCmd
     *            The command received.
     */
    protected abstract void onRefuse(byte[] bCmd);

    /**
     * Forgets the random data stored for the given id. Implementations overriding this method must call it.
     * 
     * @param id
     *            The client's id.
     * @throws IOException
     *             In case of I/O error.
     */
    public void onClose(int id) throws IOException {
        data.remove(id);
    }
}
