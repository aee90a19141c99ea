/*
 * Holds a protobuf message that pairs an integer id with an opaque byte payload, built on the
 * ScalaPB generated-message traits. writeTo encodes an instance, and serializedSize gives the
 * length of that output from the same two field numbers. mergeFrom decodes by reading tags until
 * the end of input. The companion supplies the descriptor, builds instances from a
 * reflection-style field map, and provides lenses that update either field inside a larger
 * structure.
 */
package im.actor.serialization

import com.google.protobuf.{ByteString, CodedInputStream, CodedOutputStream, Descriptors => D}
import com.trueaccord.lenses.{Updatable, Lens, ObjectLens}
import com.trueaccord.scalapb.{GeneratedMessageCompanion, GeneratedEnumCompanion}

@SerialVersionUID(0L)
final case class SerializedMessage(id: Int = 0, bytes: ByteString = ByteString.EMPTY) extends com.trueaccord.scalapb.GeneratedMessage with com.trueaccord.scalapb.Message[SerializedMessage] with Updatable[SerializedMessage] {
    @transient
    lazy val serializedSize: Int = {
      var __size = 0
      
      // Both fields are counted even at their defaults, so id 0 with empty bytes still gives 2 + 2
      // = 4 bytes.
      __size += CodedOutputStream.computeInt32Size(SerializedMessage.ID_FIELD_NUMBER, id)
      __size += CodedOutputStream.computeBytesSize(SerializedMessage.BYTES_FIELD_NUMBER, bytes)
      __size
    }
    /**
     * Writes fields in the same order and with the same unconditional rule as serializedSize, so
     * callers that size buffers from it get a matching byte count.
     */
    def writeTo(`output`: CodedOutputStream): Unit = {
      output.writeInt32(SerializedMessage.ID_FIELD_NUMBER, id)
      output.writeBytes(SerializedMessage.BYTES_FIELD_NUMBER, bytes)
    }
    def mergeFrom(`__input`: CodedInputStream): im.actor.serialization.SerializedMessage = {
      // Merging starts from the current values, and a repeated field overwrites the earlier one.
      var __id = this.id
      var __bytes = this.bytes
      var _done__ = false
      while (!_done__) {
        val _tag__ = __input.readTag()
        // Tags are field number shifted left by three, plus wire type: 8 is field 1 as a varint,
        // 18 is field 2 as length-delimited. Tag 0 marks end of input.
        _tag__ match {
          case 0 => _done__ = true
          case 8 =>
            __id = __input.readInt32()
          case 18 =>
            __bytes = __input.readBytes()
          // Unknown fields are skipped and not kept, so re-serializing drops them.
          case tag => __input.skipField(tag)
        }
      }
      im.actor.serialization.SerializedMessage(
          id = __id,
          bytes = __bytes
      )
    }
    /**
     * copy returns a new instance and leaves this one unchanged.
     */
    def withId(__v: Int): SerializedMessage = copy(id = __v)
    def withBytes(__v: ByteString): SerializedMessage = copy(bytes = __v)
    /**
     * Only field numbers 1 and 2 match; any other descriptor throws MatchError.
     */
    def getField(__field: D.FieldDescriptor): Any = {
      __field.getNumber match {
        case SerializedMessage.ID_FIELD_NUMBER => id
        case SerializedMessage.BYTES_FIELD_NUMBER => bytes
      }
    }
    override def toString: String = com.trueaccord.scalapb.TextFormat.printToUnicodeString(this)
    def companion = im.actor.serialization.SerializedMessage
}

object SerializedMessage extends com.trueaccord.scalapb.GeneratedMessageCompanion[im.actor.serialization.SerializedMessage] {
  implicit def messageCompanion: com.trueaccord.scalapb.GeneratedMessageCompanion[im.actor.serialization.SerializedMessage] = this
  def fromFieldsMap(__fieldsMap: Map[com.google.protobuf.Descriptors.FieldDescriptor, Any]): im.actor.serialization.SerializedMessage = {
    require(__fieldsMap.keys.forall(_.getContainingType() == descriptor), "FieldDescriptor does not match message type.")
    // Fields are looked up by position in the descriptor, so both must be in the map, or Map.apply
    // throws NoSuchElementException; a value of the wrong type fails the cast.
    val __fields = descriptor.getFields
    im.actor.serialization.SerializedMessage(
      __fieldsMap(__fields.get(0)).asInstanceOf[Int],
      __fieldsMap(__fields.get(1)).asInstanceOf[ByteString]
    )
  }
  def descriptor: com.google.protobuf.Descriptors.Descriptor = im.actor.serialization.SerializationProto.descriptor.getMessageTypes.get(0)
  /**
   * No field holds a message or enum, so every call throws.
   */
  def messageCompanionForField(__field: D.FieldDescriptor): GeneratedMessageCompanion[_] = throw new MatchError(__field)
  def enumCompanionForField(__field: D.FieldDescriptor): GeneratedEnumCompanion[_] = throw new MatchError(__field)
  /**
   * Relies on the constructor defaults, id 0 and empty bytes.
   */
  lazy val defaultInstance = SerializedMessage(
  )
  /**
   * Each lens pairs a getter with a copy-based setter, so a composed lens rebuilds the outer value
   * with only that field replaced.
   */
  implicit class SerializedMessageLens[UpperPB](_l: Lens[UpperPB, im.actor.serialization.SerializedMessage]) extends ObjectLens[UpperPB, im.actor.serialization.SerializedMessage](_l) {
    def id: Lens[UpperPB, Int] = field(_.id)((c_, f_) => c_.copy(id = f_))
    def bytes: Lens[UpperPB, ByteString] = field(_.bytes)((c_, f_) => c_.copy(bytes = f_))
  }
  /**
   * The literal tags 8 and 18 in mergeFrom derive from these numbers and must change with them.
   */
  final val ID_FIELD_NUMBER = 1
  final val BYTES_FIELD_NUMBER = 2
}
