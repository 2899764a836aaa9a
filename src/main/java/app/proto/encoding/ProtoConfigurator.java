/*
 * Registers message encoders by calling the builder's a once per pair, 141 calls in all. Each call
 * passes a Class object and the shared instance of an encoder. ProtoConfigurator holds no state,
 * and a is its only method. The first read of each MessageEncoderN.instance initializes that
 * encoder class, so this method also triggers the static blocks that build ProtobufAnnotation
 * objects. What the builder does with each pair, including any repeated class, is decided by
 * oa.b_2.
 */
package app.proto.encoding;

public final class ProtoConfigurator implements oa.a_2 {
  /**
   * Typed as the interface oa.a_2, so callers reach only a. With no per-call state, one object can
   * serve every caller.
   */
  public static final oa.a_2 instance = new ProtoConfigurator();

  @Override
  public final void a(oa.b_2 configBuilder) {
    // Each class must match its encoder. The encoders' a methods cast their first argument to
    // their own message type, so a mismatched pair throws ClassCastException once that encoder is
    // given an object of the registered class.
    configBuilder.a(Message11.class, MessageEncoder11.instance);
    configBuilder.a(Message12.class, MessageEncoder12.instance);
    configBuilder.a(Message13.class, MessageEncoder13.instance);
    configBuilder.a(Message14.class, MessageEncoder14.instance);
    configBuilder.a(Message15.class, MessageEncoder15.instance);
    configBuilder.a(Message16.class, MessageEncoder16.instance);
    configBuilder.a(Message17.class, MessageEncoder17.instance);
    configBuilder.a(Message18.class, MessageEncoder18.instance);
    // The first read of MessageEncoder8.instance runs its static block, building ten
    // ProtobufAnnotation objects before this call receives the encoder.
    configBuilder.a(Message8.class, MessageEncoder8.instance);
    configBuilder.a(Message19.class, MessageEncoder19.instance);
    configBuilder.a(Message20.class, MessageEncoder20.instance);
    configBuilder.a(Message21.class, MessageEncoder21.instance);
    configBuilder.a(Message22.class, MessageEncoder22.instance);
    configBuilder.a(Message23.class, MessageEncoder23.instance);
    configBuilder.a(Message24.class, MessageEncoder24.instance);
    configBuilder.a(Message25.class, MessageEncoder25.instance);
    configBuilder.a(Message26.class, MessageEncoder26.instance);
    configBuilder.a(Message27.class, MessageEncoder27.instance);
    configBuilder.a(Message28.class, MessageEncoder28.instance);
    configBuilder.a(Message29.class, MessageEncoder29.instance);
    configBuilder.a(Message30.class, MessageEncoder30.instance);
    configBuilder.a(Message31.class, MessageEncoder31.instance);
    configBuilder.a(Message32.class, MessageEncoder32.instance);
    configBuilder.a(Message33.class, MessageEncoder33.instance);
    configBuilder.a(Message34.class, MessageEncoder34.instance);
    configBuilder.a(Message35.class, MessageEncoder35.instance);
    configBuilder.a(Message36.class, MessageEncoder36.instance);
    configBuilder.a(Message37.class, MessageEncoder37.instance);
    configBuilder.a(Message38.class, MessageEncoder38.instance);
    configBuilder.a(Message39.class, MessageEncoder39.instance);
    configBuilder.a(Message40.class, MessageEncoder40.instance);
    configBuilder.a(Message41.class, MessageEncoder41.instance);
    configBuilder.a(Message42.class, MessageEncoder42.instance);
    configBuilder.a(Message43.class, MessageEncoder43.instance);
    configBuilder.a(Message44.class, MessageEncoder44.instance);
    configBuilder.a(Message45.class, MessageEncoder45.instance);
    // MessageEncoder5 initializes here on first use. Its static block sets instance first, then
    // builds tags 1 to 5.
    configBuilder.a(Message5.class, MessageEncoder5.instance);
    // MessageEncoder10 sets instance in its field initializer, which runs before its static block
    // because it comes first in the class. Its block builds only tag 1.
    configBuilder.a(Message10.class, MessageEncoder10.instance);
    configBuilder.a(Message46.class, MessageEncoder46.instance);
    configBuilder.a(Message47.class, MessageEncoder47.instance);
    configBuilder.a(Message48.class, MessageEncoder48.instance);
    configBuilder.a(Message49.class, MessageEncoder49.instance);
    configBuilder.a(Message50.class, MessageEncoder50.instance);
    configBuilder.a(Message51.class, MessageEncoder51.instance);
    configBuilder.a(Message52.class, MessageEncoder52.instance);
    configBuilder.a(Message53.class, MessageEncoder53.instance);
    configBuilder.a(Message54.class, MessageEncoder54.instance);
    configBuilder.a(Message55.class, MessageEncoder55.instance);
    configBuilder.a(Message56.class, MessageEncoder56.instance);
    configBuilder.a(Message57.class, MessageEncoder57.instance);
    configBuilder.a(Message58.class, MessageEncoder58.instance);
    // MessageEncoder2 and MessageEncoder7 each build tags 1 to 3 when first read here, and each
    // calls register on tag 3.
    configBuilder.a(Message2.class, MessageEncoder2.instance);
    configBuilder.a(Message7.class, MessageEncoder7.instance);
    configBuilder.a(Message59.class, MessageEncoder59.instance);
    configBuilder.a(Message60.class, MessageEncoder60.instance);
    configBuilder.a(Message61.class, MessageEncoder61.instance);
    configBuilder.a(Message62.class, MessageEncoder62.instance);
    configBuilder.a(Message63.class, MessageEncoder63.instance);
    configBuilder.a(Message64.class, MessageEncoder64.instance);
    configBuilder.a(Message65.class, MessageEncoder65.instance);
    configBuilder.a(Message66.class, MessageEncoder66.instance);
    configBuilder.a(Message67.class, MessageEncoder67.instance);
    configBuilder.a(Message68.class, MessageEncoder68.instance);
    configBuilder.a(Message69.class, MessageEncoder69.instance);
    configBuilder.a(Message70.class, MessageEncoder70.instance);
    configBuilder.a(Message71.class, MessageEncoder71.instance);
    configBuilder.a(Message72.class, MessageEncoder72.instance);
    configBuilder.a(Message73.class, MessageEncoder73.instance);
    configBuilder.a(Message74.class, MessageEncoder74.instance);
    configBuilder.a(Message75.class, MessageEncoder75.instance);
    configBuilder.a(Message76.class, MessageEncoder76.instance);
    configBuilder.a(Message77.class, MessageEncoder77.instance);
    configBuilder.a(Message78.class, MessageEncoder78.instance);
    // The key here is the Class object StubKey.class. Any hashing or comparison of this key uses
    // Class's identity-based methods, never the equals and hashCode that StubKey overrides.
    configBuilder.a(StubKey.class, MessageEncoder79.instance);
    configBuilder.a(Message80.class, MessageEncoder80.instance);
    configBuilder.a(Message81.class, MessageEncoder81.instance);
    configBuilder.a(Message82.class, MessageEncoder82.instance);
    configBuilder.a(Message83.class, MessageEncoder83.instance);
    configBuilder.a(Message84.class, MessageEncoder84.instance);
    configBuilder.a(Message85.class, MessageEncoder85.instance);
    configBuilder.a(Message86.class, MessageEncoder86.instance);
    configBuilder.a(Message87.class, MessageEncoder87.instance);
    configBuilder.a(Message88.class, MessageEncoder88.instance);
    configBuilder.a(Message89.class, MessageEncoder89.instance);
    configBuilder.a(Message90.class, MessageEncoder90.instance);
    configBuilder.a(Message91.class, MessageEncoder91.instance);
    configBuilder.a(Message92.class, MessageEncoder92.instance);
    configBuilder.a(Message93.class, MessageEncoder93.instance);
    configBuilder.a(Message94.class, MessageEncoder94.instance);
    configBuilder.a(Message95.class, MessageEncoder95.instance);
    configBuilder.a(Message96.class, MessageEncoder96.instance);
    configBuilder.a(Message97.class, MessageEncoder97.instance);
    configBuilder.a(Message98.class, MessageEncoder98.instance);
    configBuilder.a(Message99.class, MessageEncoder99.instance);
    configBuilder.a(Message100.class, MessageEncoder100.instance);
    configBuilder.a(Message101.class, MessageEncoder101.instance);
    configBuilder.a(Message102.class, MessageEncoder102.instance);
    configBuilder.a(Message103.class, MessageEncoder103.instance);
    configBuilder.a(Message104.class, MessageEncoder104.instance);
    configBuilder.a(Message105.class, MessageEncoder105.instance);
    configBuilder.a(Message106.class, MessageEncoder106.instance);
    configBuilder.a(Message107.class, MessageEncoder107.instance);
    configBuilder.a(Message108.class, MessageEncoder108.instance);
    configBuilder.a(Message109.class, MessageEncoder109.instance);
    configBuilder.a(Message110.class, MessageEncoder110.instance);
    configBuilder.a(Message111.class, MessageEncoder111.instance);
    configBuilder.a(Message112.class, MessageEncoder112.instance);
    configBuilder.a(Message113.class, MessageEncoder113.instance);
    configBuilder.a(Message114.class, MessageEncoder114.instance);
    configBuilder.a(Message115.class, MessageEncoder115.instance);
    configBuilder.a(Message116.class, MessageEncoder116.instance);
    configBuilder.a(Message117.class, MessageEncoder117.instance);
    configBuilder.a(Message118.class, MessageEncoder118.instance);
    configBuilder.a(Message119.class, MessageEncoder119.instance);
    configBuilder.a(Message120.class, MessageEncoder120.instance);
    configBuilder.a(Message121.class, MessageEncoder121.instance);
    configBuilder.a(Message122.class, MessageEncoder122.instance);
    configBuilder.a(Message123.class, MessageEncoder123.instance);
    configBuilder.a(Message124.class, MessageEncoder124.instance);
    configBuilder.a(Message125.class, MessageEncoder125.instance);
    // MessageEncoder4 builds tags 1 to 3 and MessageEncoder9 tags 1 to 4, each calling register on
    // its last tag.
    configBuilder.a(Message4.class, MessageEncoder4.instance);
    configBuilder.a(Message9.class, MessageEncoder9.instance);
    configBuilder.a(Message126.class, MessageEncoder126.instance);
    configBuilder.a(Message127.class, MessageEncoder127.instance);
    configBuilder.a(Message128.class, MessageEncoder128.instance);
    configBuilder.a(Message129.class, MessageEncoder129.instance);
    configBuilder.a(Message130.class, MessageEncoder130.instance);
    configBuilder.a(Message131.class, MessageEncoder131.instance);
    configBuilder.a(Message132.class, MessageEncoder132.instance);
    configBuilder.a(Message133.class, MessageEncoder133.instance);
    configBuilder.a(Message134.class, MessageEncoder134.instance);
    configBuilder.a(Message135.class, MessageEncoder135.instance);
    configBuilder.a(Message136.class, MessageEncoder136.instance);
    configBuilder.a(Message137.class, MessageEncoder137.instance);
    // MessageEncoder3 builds tags 1 and 2 on first read, with register called on tag 2.
    configBuilder.a(Message3.class, MessageEncoder3.instance);
    configBuilder.a(Message138.class, MessageEncoder138.instance);
    configBuilder.a(Message139.class, MessageEncoder139.instance);
    configBuilder.a(Message140.class, MessageEncoder140.instance);
    configBuilder.a(Message141.class, MessageEncoder141.instance);
    // Message1 and Message6 are registered last. Both of their encoders build tags 1 to 3 and call
    // register on tag 3.
    configBuilder.a(Message1.class, MessageEncoder1.instance);
    configBuilder.a(Message6.class, MessageEncoder6.instance);
  }
}
