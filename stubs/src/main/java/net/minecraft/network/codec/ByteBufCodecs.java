// Stand-in for Minecraft 1.21.1's ByteBufCodecs (not its code): only what the fluorine mod calls, written from those calls.
package net.minecraft.network.codec;

import java.nio.charset.StandardCharsets;

import io.netty.buffer.ByteBuf;

/**
 * VAR_INT and VAR_LONG take 7 bits a byte, low bits first, the high bit marking that more follow.
 * A string is its UTF-8 length as a VAR_INT, then its bytes.
 */
public class ByteBufCodecs {
    public static final StreamCodec<ByteBuf, Long> VAR_LONG = StreamCodec.of((buffer, value) -> {
        long rest = value;
        while ((rest & ~0x7FL) != 0) {
            buffer.writeByte((int) (rest & 0x7F) | 0x80);
            rest >>>= 7;
        }
        buffer.writeByte((int) rest);
    }, buffer -> {
        long value = 0;
        int shift = 0;
        byte read;
        do {
            read = buffer.readByte();
            value |= (long) (read & 0x7F) << shift;
            shift += 7;
        } while ((read & 0x80) != 0);
        return value;
    });
    public static final StreamCodec<ByteBuf, Integer> VAR_INT = StreamCodec.of((buffer, value) -> VAR_LONG.encode(buffer, value & 0xFFFFFFFFL),
            buffer -> VAR_LONG.decode(buffer).intValue());
    public static final StreamCodec<ByteBuf, Boolean> BOOL = StreamCodec.of(ByteBuf::writeBoolean, ByteBuf::readBoolean);
    public static final StreamCodec<ByteBuf, String> STRING_UTF8 = StreamCodec.of((buffer, value) -> {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        VAR_INT.encode(buffer, bytes.length);
        buffer.writeBytes(bytes);
    }, buffer -> buffer.readCharSequence(VAR_INT.decode(buffer), StandardCharsets.UTF_8).toString());
}
