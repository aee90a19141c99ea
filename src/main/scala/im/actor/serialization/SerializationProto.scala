/*
 * Builds at runtime the protobuf file descriptor for one message, SerializedMessage, with two
 * required fields: an int32 id and a bytes payload, numbered by SerializedMessage's own constants.
 */
package im.actor.serialization

import com.google.protobuf.DescriptorProtos.{DescriptorProto, FieldDescriptorProto, FileDescriptorProto}
import com.google.protobuf.DescriptorProtos.FieldDescriptorProto.{Label, Type}
import com.google.protobuf.Descriptors.FileDescriptor

object SerializationProto {
  /**
   * Built lazily on first access; the empty array means no other proto files are imported, so the
   * fields use only scalar types.
   */
  lazy val descriptor: FileDescriptor = FileDescriptor.buildFrom(
    FileDescriptorProto.newBuilder()
      .setName("serialization.proto")
      .setPackage("im.actor.serialization")
      .addMessageType(DescriptorProto.newBuilder()
        .setName("SerializedMessage")
        .addField(FieldDescriptorProto.newBuilder().setName("id").setNumber(SerializedMessage.ID_FIELD_NUMBER).setType(Type.TYPE_INT32).setLabel(Label.LABEL_REQUIRED))
        .addField(FieldDescriptorProto.newBuilder().setName("bytes").setNumber(SerializedMessage.BYTES_FIELD_NUMBER).setType(Type.TYPE_BYTES).setLabel(Label.LABEL_REQUIRED)))
      .build(),
    Array())
}
