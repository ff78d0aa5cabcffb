/*
 * Stub server video files: part of a small working replacement of the app's server, for tests and
 * local runs (not the real server). The file host serves each video of the test data as a small
 * MP4 file made here from the video's data: its length in seconds, and a payload of bytes derived
 * from its id (one MP3 audio sample spanning the whole length), so a player reads its duration and
 * can seek in it, and a download has some size to resume.
 */
package com.misalia.stubserver;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

final class Mp4 {

    /** Bytes of the media payload of every file. */
    static final int PAYLOAD = 200000;

    private Mp4() {
    }

    /** The MP4 file of a video of the given id and length. */
    static byte[] of(int id, int seconds) {
        int ms = seconds * 1000;
        byte[] ftyp = box("ftyp", concat(ascii("isom"), u32(0x200), ascii("isom"), ascii("mp41")));
        byte[] moov = moov(ms, 0);
        // The sample's offset: behind ftyp, moov and the mdat header (moov's size does not depend on it).
        moov = moov(ms, ftyp.length + moov.length + 8);
        byte[] payload = new byte[PAYLOAD];
        for (int i = 0; i < payload.length; i++) payload[i] = (byte) (id * 31 + i * 7);
        return concat(ftyp, moov, box("mdat", payload));
    }

    private static byte[] moov(int ms, int offset) {
        byte[] matrix = concat(u32(0x10000), u32(0), u32(0), u32(0), u32(0x10000), u32(0), u32(0), u32(0), u32(0x40000000));
        byte[] mvhd = full("mvhd", concat(u32(0), u32(0), u32(1000), u32(ms), u32(0x10000), u16(0x100), new byte[10], matrix,
                new byte[24], u32(2)));
        byte[] tkhd = fullFlags("tkhd", 7, concat(u32(0), u32(0), u32(1), u32(0), u32(ms), new byte[8], u16(0), u16(0), u16(0x100),
                u16(0), matrix, u32(0), u32(0)));
        byte[] mdhd = full("mdhd", concat(u32(0), u32(0), u32(1000), u32(ms), u16(0x55c4), u16(0)));
        byte[] hdlr = full("hdlr", concat(u32(0), ascii("soun"), new byte[12], new byte[1]));
        byte[] mp3 = box(".mp3", concat(new byte[6], u16(1), u16(0), u16(0), u32(0), u16(2), u16(16), u16(0), u16(0), u32(44100 << 16)));
        byte[] stsd = full("stsd", concat(u32(1), mp3));
        byte[] stts = full("stts", concat(u32(1), u32(1), u32(ms)));
        byte[] stsc = full("stsc", concat(u32(1), u32(1), u32(1), u32(1)));
        byte[] stsz = full("stsz", concat(u32(0), u32(1), u32(PAYLOAD)));
        byte[] stco = full("stco", concat(u32(1), u32(offset)));
        byte[] stbl = box("stbl", concat(stsd, stts, stsc, stsz, stco));
        byte[] minf = box("minf", concat(full("smhd", u32(0)), stbl));
        byte[] mdia = box("mdia", concat(mdhd, hdlr, minf));
        return box("moov", concat(mvhd, box("trak", concat(tkhd, mdia))));
    }

    private static byte[] box(String type, byte[] content) {
        return concat(u32(content.length + 8), ascii(type), content);
    }

    private static byte[] full(String type, byte[] content) {
        return fullFlags(type, 0, content);
    }

    private static byte[] fullFlags(String type, int flags, byte[] content) {
        return box(type, concat(u32(flags), content));
    }

    private static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.ISO_8859_1);
    }

    private static byte[] u32(int v) {
        return new byte[]{(byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v};
    }

    private static byte[] u16(int v) {
        return new byte[]{(byte) (v >>> 8), (byte) v};
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) out.write(p, 0, p.length);
        return out.toByteArray();
    }
}
