package braravo.util.signlib;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import org.apache.commons.io.IOUtils;

/**
 * Provides simple tools for entire sign/verify processes.
 * 
 * @see SignLibHost The server of signing
 */
public class SignLibImpl {

    /** Default algorithms used for generating keypairs and for signatures. */
    public static final String DEFAULT_GEN_ALGO = "RSA", DEFAULT_SIG_ALGO = "SHA1WithRSA";

    /**
     * Creates a keypair of private and public key.
     * 
     * @param algo
     *            The algorithm used for the pair. {@link java.security Java KeyGen Algorithms}
     * @return The created keypair.
     * @throws NoSuchAlgorithmException
     *             if the provided key generation algorithm is not supported by JCA
     */
    public static KeyPair createPair(String algo) throws NoSuchAlgorithmException {
        KeyPairGenerator keygen = KeyPairGenerator.getInstance(algo);
        keygen.initialize(2048);
        return keygen.generateKeyPair();
    }

    /**
     * Creates a keypair of private and public key.
     * 
     * @return The created keypair of default anlgorithm.
     * @throws NoSuchAlgorithmException
     *             if the provided key generation algorithm is not supported by JCA
     */
    public static KeyPair createPair() throws NoSuchAlgorithmException {
        return createPair(DEFAULT_GEN_ALGO);
    }

    /**
     * Writes out a keypair using streams.
     * 
     * @param pair
     *            The keypair
     * @param pubkey
     *            The public key's output stream
     * @param privkey
     *            The private key's output stream
     * @throws IOException
     *             In case of I/O errors.
     */
    public static void writeKeyPair(KeyPair pair, OutputStream pubkey, OutputStream privkey)
                    throws IOException {
        pubkey.write(pair.getPublic().getEncoded());
        pubkey.close();
        privkey.write(pair.getPrivate().getEncoded());
        privkey.close();
    }

    /**
     * Imports a private key from a stream.
     * 
     * @param in
     *            The input stream to read PKCS#8 encoded private key.
     * @return The private key.
     * @throws IOException
     *             In case of I/O errors.
     * @throws GeneralSecurityException
     *             In case of encoding or key creation errors.
     */
    public static PrivateKey readPrivKey(InputStream in) throws IOException, GeneralSecurityException {
        ByteArrayOutputStream privBytes = new ByteArrayOutputStream();
        IOUtils.copy(in, privBytes);
        KeyFactory factory = KeyFactory.getInstance("RSA");
        return factory.generatePrivate(new PKCS8EncodedKeySpec(privBytes.toByteArray()));
    }

    /**
     * Imports a public key from a stream.
     * 
     * @param in
     *            The input stream to read X.509 encoded public key.
     * @return The public key.
     * @throws IOException
     *             In case of I/O errors.
     * @throws GeneralSecurityException
     *             In case of encoding or key creation errors.
     */
    public static PublicKey readPubKey(InputStream in) throws IOException, GeneralSecurityException {
        ByteArrayOutputStream pubBytes = new ByteArrayOutputStream();
        IOUtils.copy(in, pubBytes);
        KeyFactory factory = KeyFactory.getInstance("RSA");
        return factory.generatePublic(new X509EncodedKeySpec(pubBytes.toByteArray()));
    }

    /**
     * Signs a version of the provided data.
     * 
     * @param data
     *            The input to sign
     * @param sig
     *            The output that will contain signature data
     * @param privkey
     *            The private key of signee.
     * @param algo
     *            The algorithm used for this signature.
     * @throws IOException
     *             In case of I/O error.
     * @throws GeneralSecurityException
     *             In case of signing error or algorithm support error.
     */
    public static void sign(InputStream data, OutputStream sig, PrivateKey privkey, String algo)
                    throws IOException, GeneralSecurityException {
        ByteArrayOutputStream dataBytes = new ByteArrayOutputStream();
        IOUtils.copy(data, dataBytes);
        Signature sg = Signature.getInstance(algo);
        sg.initSign(privkey);
        sg.update(dataBytes.toByteArray());
        sig.write(sg.sign());
    }

    /**
     * Signs a version of the provided data.
     * 
     * @param data
     *            The input to sign
     * @param sig
     *            The output that will contain signature data
     * @param privkey
     *            The private key of signee.
     * @throws IOException
     *             In case of I/O error.
     * @throws GeneralSecurityException
     *             In case of signing error or algorithm support error.
     */
    public static void sign(InputStream data, OutputStream sig, PrivateKey privkey)
                    throws IOException, GeneralSecurityException {
        sign(data, sig, privkey, DEFAULT_SIG_ALGO);
    }

    /**
     * Verifies the provided signature, using the provided keys.
     * 
     * @param data
     *            The data to verify signature of
     * @param sig
     *            The signer's raw signature input.
     * @param pubkey
     *            The signer's public key to use verifier.
     * @param algo
     *            The algorithm to use for verifying
     * @return true if the signer has signed the data, false otherwise.
     * @throws IOException
     *             In case of I/O error.
     * @throws GeneralSecurityException
     *             In case of signing error or algorithm support error.
     */
    public static boolean verify(InputStream data, InputStream sig, PublicKey pubkey, String algo)
                    throws IOException, GeneralSecurityException {
        ByteArrayOutputStream dataBytes = new ByteArrayOutputStream();
        IOUtils.copy(data, dataBytes);
        ByteArrayOutputStream sigBytes = new ByteArrayOutputStream();
        IOUtils.copy(sig, sigBytes);
        Signature sg = Signature.getInstance(algo);
        sg.initVerify(pubkey);
        sg.update(dataBytes.toByteArray());
        return sg.verify(sigBytes.toByteArray());
    }

    /**
     * Verifies the provided signature, using the provided keys.
     * 
     * @param data
     *            The data to verify signature of
     * @param sig
     *            The signer's raw signature input.
     * @param pubkey
     *            The signer's public key to use verifier.
     * @return true if the signer has signed the data, false otherwise.
     * @throws IOException
     *             In case of I/O error.
     * @throws GeneralSecurityException
     *             In case of signing error or algorithm support error.
     */
    public static boolean verify(InputStream data, InputStream sig, PublicKey pubkey)
                    throws IOException, GeneralSecurityException {
        return verify(data, sig, pubkey, DEFAULT_SIG_ALGO);
    }
}
