/*
 * Stand-in for the trade server (AppConstants.API_HOST): the wire protocol and its crypto.
 * Envelope {"hd":{pi,si,sq[,rid,rmsg]},"bd":"..."}; bd is AES/CBC/ISO10126Padding with a zero IV,
 * Base64, under the default key or the session key exactly as the app's BaseModel picks them.
 */
package com.solrevik.tradeserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class TradeProtocol {

    static final String DEFAULT_KEY = "11111111111111111111111111111111";

    /** The pis the app sends with its session (si and session key): BaseModel.listPi. */
    static final Set<Integer> SESSION_PIS = new HashSet<Integer>(Arrays.asList(
            30013, 30011, 30022, 11001, 30012, 30004, 30025, 30016, 30015, 30024, 30021, 30014,
            30009, 30023, 30010, 30027, 30003, 30028, 10002, 11025, 30029, 12203, 30030, 30031,
            30032, 19003, 19004, 19002, 19001, 17004, 30018, 30040, 30034, 30035, 30036, 30037,
            30038, 30039, 30020, 30001, 30043, 30041, 30044, 30046, 30047));
    /** Sent and answered in plain JSON (LoginModel.postWithOutEncrypt, parsed without decryptBody). */
    static final Set<Integer> PLAIN_PIS = new HashSet<Integer>(Arrays.asList(10001, 10003));
    /** Answered gzipped before encryption (read with decryptBodyByte + deCompressBody). */
    static final Set<Integer> GZIP_PIS = new HashSet<Integer>(Arrays.asList(10118, 10121, 10123));

    /** The session rids BaseModel and UserInfoManager treat as a lost session. */
    static final int RID_NO_SESSION = -260001;
    static final int RID_SESSION_EXPIRED = -260006;
    static final int RID_LOGGED_IN_ELSEWHERE = -260013;
    static final int RID_BAD_SESSION_KEY = -260014;
    static final int RID_FAILED = -1;

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();

    private TradeProtocol() {
    }

    /** A refusal: rid below 0 with its message. */
    static final class TradeError extends RuntimeException {
        final int rid;

        TradeError(int rid, String message) {
            super(message);
            this.rid = rid;
        }
    }

    static byte[] aes(int mode, byte[] data, String hexKey) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/ISO10126Padding");
        cipher.init(mode, new SecretKeySpec(unhex(hexKey), "AES"), new IvParameterSpec(new byte[16]));
        return cipher.doFinal(data);
    }

    static String encrypt(byte[] data, String hexKey) {
        try {
            return Base64.getEncoder().encodeToString(aes(Cipher.ENCRYPT_MODE, data, hexKey));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String encrypt(String text, String hexKey) {
        return encrypt(text.getBytes(StandardCharsets.UTF_8), hexKey);
    }

    /** Base64 (Android's DEFAULT form, line breaks allowed) of AES text; null when it does not decrypt. */
    static String decrypt(String base64, String hexKey) {
        try {
            byte[] plain = aes(Cipher.DECRYPT_MODE, Base64.getMimeDecoder().decode(base64), hexKey);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    static String md5Hex(String text) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** MiscUtils.tripleMd5: lower-case hex MD5 three times over. */
    static String tripleMd5(String text) {
        return md5Hex(md5Hex(md5Hex(text)));
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    static byte[] unhex(String hex) {
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return hex(b);
    }

    static int randomInt(int bound) {
        return RANDOM.nextInt(bound);
    }

    static byte[] gzip(byte[] data) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            GZIPOutputStream zip = new GZIPOutputStream(out);
            zip.write(data);
            zip.close();
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Push bodies of pi 3 and 13: Base64 of the gzipped text (CompressUtils.gunzipBase64ToString). */
    static String gzipBase64(String text) {
        return Base64.getEncoder().encodeToString(gzip(text.getBytes(StandardCharsets.UTF_8)));
    }

    /** Reply bd for a pi, as the app reads it: plain, AES, or AES over gzip (empty when there is nothing to send). */
    static String replyBody(int pi, String text, String hexKey) {
        if (PLAIN_PIS.contains(pi)) {
            return text;
        }
        if (GZIP_PIS.contains(pi)) {
            return text.isEmpty() ? "" : encrypt(gzip(text.getBytes(StandardCharsets.UTF_8)), hexKey);
        }
        return encrypt(text, hexKey);
    }

    static String reply(int pi, String si, int sq, int rid, String rmsg, String bd) {
        JsonObject hd = new JsonObject();
        hd.addProperty("pi", pi);
        hd.addProperty("si", si);
        hd.addProperty("sq", sq);
        hd.addProperty("rid", rid);
        hd.addProperty("rmsg", rmsg);
        JsonObject envelope = new JsonObject();
        envelope.add("hd", hd);
        envelope.addProperty("bd", bd);
        return GSON.toJson(envelope);
    }

    /** A WebSocket message as UserInfoManager.parseWebSocketReceiveMessage reads it; hd values are strings. */
    static String push(int pi, String si, int rid, JsonElement bd) {
        JsonObject hd = new JsonObject();
        hd.addProperty("pi", String.valueOf(pi));
        hd.addProperty("rid", String.valueOf(rid));
        hd.addProperty("si", si);
        JsonObject message = new JsonObject();
        message.add("hd", hd);
        message.add("bd", bd);
        return GSON.toJson(message);
    }
}
