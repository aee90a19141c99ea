/*
 * Checks SerializedMessage through one sample, id 7 with payload "hi": binary encoding and size,
 * decoding, single-field copies, descriptor reflection and text round trips.
 */
package im.actor.serialization

import com.google.protobuf.{ByteString, DescriptorProtos, InvalidProtocolBufferException}
import org.junit.Assert._
import org.junit.Test

class SerializedMessageTest {
  private val message = SerializedMessage(7, ByteString.copyFromUtf8("hi"))
  /**
   * Wire form: tag 8 is field 1 as a varint (1<<3|0) holding 7, and tag 18 is field 2
   * length-delimited (2<<3|2) with length 2.
   */
  private val wire = Array[Byte](8, 7, 18, 2, 'h', 'i')

  @Test def encodesToWireBytes(): Unit = {
    assertArrayEquals(wire, message.toByteArray)
    assertEquals(wire.length, message.serializedSize)
  }

  @Test def decodesWireBytes(): Unit = {
    assertEquals(message, SerializedMessage.parseFrom(wire))
    // A leading id 1 is overridden by the later id 7, since the last value wins.
    assertEquals(message, SerializedMessage.parseFrom(Array[Byte](8, 1) ++ wire))
    // Tag 24 is an unknown field 3 varint, which must be skipped.
    assertEquals(message, SerializedMessage.parseFrom(Array[Byte](24, 5) ++ wire))
    // Declares a five-byte payload but supplies one byte, so parsing fails.
    try { SerializedMessage.parseFrom(Array[Byte](18, 5, 'h')); fail() }
    catch { case _: InvalidProtocolBufferException => }
  }

  @Test def copiesChangeOnlyTheirField(): Unit = {
    assertEquals(SerializedMessage(9, message.bytes), message.withId(9))
    assertEquals(SerializedMessage(7, ByteString.EMPTY), message.withBytes(ByteString.EMPTY))
    assertEquals(SerializedMessage(9, message.bytes), message.update(_.id := 9))
  }

  @Test def reflectsThroughDescriptor(): Unit = {
    val descriptor = SerializedMessage.descriptor
    assertEquals("SerializedMessage", descriptor.getName)
    assertEquals(1, descriptor.findFieldByName("id").getNumber)
    assertEquals(2, descriptor.findFieldByName("bytes").getNumber)
    assertEquals(message, SerializedMessage.fromFieldsMap(message.getAllFields))
    // Belongs to another message's descriptor, so it must be rejected.
    val foreign = DescriptorProtos.FieldDescriptorProto.getDescriptor.findFieldByNumber(1)
    try { SerializedMessage.fromFieldsMap(Map(foreign -> "id")); fail() }
    catch { case _: IllegalArgumentException => }
  }

  @Test def printsAndReadsText(): Unit = {
    assertEquals("id: 7\nbytes: \"hi\"\n", message.toString)
    assertEquals(message, SerializedMessage.fromAscii(message.toString))
    try { SerializedMessage.fromAscii("id: x"); fail() }
    catch { case _: com.trueaccord.scalapb.TextFormatException => }
  }
}
