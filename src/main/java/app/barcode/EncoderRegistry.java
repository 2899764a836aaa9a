/*
 * Fills an EncoderTable with one encoder for each message class by calling register inside
 * configure, 122 pairs in all. Each encoder is a singleton read from its INSTANCE field. The first
 * configure call therefore initializes every encoder class not yet loaded, which runs its static
 * tag registration with EncoderRegistry2. A pair is linked only by the class literal, and an
 * encoder's name need not echo its class. configure keeps no state of its own, so all results end
 * up in the table passed in.
 */
package app.barcode;

import data.config.EncoderSetup;
import data.config.EncoderTable;

public final class EncoderRegistry implements EncoderSetup
{
    /**
     * Shared setup object, typed as the EncoderSetup interface, so callers depend only on
     * configure.
     */
    public static final EncoderSetup INSTANCE = new EncoderRegistry();

    /**
     * Registers in a fixed order, and no class appears twice. Whether a repeated class would
     * replace an earlier entry is decided by EncoderTable, not here.
     */
    @Override
    public final void configure(EncoderTable encoderConfig)
    {
        // ScanSession pairs with ProtoEventAEncoder and ModelOptions with ProtoEventBEncoder,
        // while the next four classes share the ProtoEvent prefix with their encoders; matching
        // names are not what links a pair, the class literal is.
        encoderConfig.register(ScanSession.class, ProtoEventAEncoder.INSTANCE);
        encoderConfig.register(ModelOptions.class, ProtoEventBEncoder.INSTANCE);
        encoderConfig.register(ProtoEventC.class, ProtoEventCEncoder.INSTANCE);
        encoderConfig.register(ProtoEventD.class, ProtoEventDEncoder.INSTANCE);
        encoderConfig.register(ProtoEventE.class, ProtoEventEEncoder.INSTANCE);
        encoderConfig.register(ProtoEventF.class, ProtoEncoder3.INSTANCE);
        encoderConfig.register(ScanResultA.class, ScanResultAEncoder.INSTANCE);
        encoderConfig.register(ArrayMapView.class, ProtoEncoderTwo.INSTANCE);
        encoderConfig.register(DeviceInfoA.class, DeviceInfoAEncoder.INSTANCE);
        encoderConfig.register(ImageMetaA.class, ImageMetaAEncoder.INSTANCE);
        // ModelEncoderConfig4.encode casts its value to ScanOptionsA, so this pairing must stay in
        // step with that cast, or encoding fails with ClassCastException.
        encoderConfig.register(ScanOptionsA.class, ModelEncoderConfig4.INSTANCE);
        // EventEncoderConfig4 likewise casts to ScanOptionsB; its static block registers the tag
        // built from 2 after building one for 1.
        encoderConfig.register(ScanOptionsB.class, EventEncoderConfig4.INSTANCE);
        encoderConfig.register(FormatInfoA.class, ModelInfoEncoder.INSTANCE);
        encoderConfig.register(ErrorReportA.class, ErrorReportAEncoder.INSTANCE);
        encoderConfig.register(ScanKey.class, CodeInfoAEncoder.INSTANCE);
        // ValueHolder here and IdentityHolder further down both override equals and hashCode, yet
        // each is registered as an ordinary message class with its own encoder.
        encoderConfig.register(ValueHolder.class, ValueHolderEncoder.INSTANCE);
        encoderConfig.register(CodeInfoB.class, SimpleEncoder.INSTANCE);
        encoderConfig.register(ImageMetaB.class, ImageMetaBEncoder.INSTANCE);
        encoderConfig.register(ImageInfo.class, ImageMetadataEncoder.INSTANCE);
        encoderConfig.register(ImageMetaD.class, ImageMetaDEncoder.INSTANCE);
        encoderConfig.register(ImageInfoA.class, ImageInfoAEncoder.INSTANCE);
        encoderConfig.register(ErrorReportB.class, FormatEncoder.INSTANCE);
        encoderConfig.register(ClockHolder.class, ImageInfoBEncoder.INSTANCE);
        encoderConfig.register(CodeInfoC.class, CodeInfoCEncoder.INSTANCE);
        encoderConfig.register(ResultInfoB.class, ResultInfoAEncoder.INSTANCE);
        encoderConfig.register(ResultInfoA.class, ResultInfoBEncoder.INSTANCE);
        encoderConfig.register(CodeInfoD.class, CodeInfoDEncoder.INSTANCE);
        encoderConfig.register(ScanSessionA.class, ScanSessionAEncoder.INSTANCE);
        encoderConfig.register(ScanSessionB.class, ScanSessionBEncoder.INSTANCE);
        encoderConfig.register(ScanSessionC.class, ScanSessionCEncoder.INSTANCE);
        encoderConfig.register(ScanSessionD.class, ScanSessionDEncoder.INSTANCE);
        encoderConfig.register(ImageInfoC.class, ImageInfoCEncoder.INSTANCE);
        encoderConfig.register(ScanSessionE.class, ScanSessionEEncoder.INSTANCE);
        encoderConfig.register(ScanSessionF.class, ProtoEncoder4.INSTANCE);
        encoderConfig.register(ScanSessionG.class, ProtoEncoder9.INSTANCE);
        // BarcodeEventAEncoder casts to BarcodeEventA, and reading its INSTANCE here first runs
        // its static block, which registers the tag built from 3.
        encoderConfig.register(BarcodeEventA.class, BarcodeEventAEncoder.INSTANCE);
        encoderConfig.register(BarcodeEventB.class, BarcodeEventBEncoder.INSTANCE);
        encoderConfig.register(BarcodeEventC.class, BarcodeEventCEncoder.INSTANCE);
        encoderConfig.register(ScanStatsA.class, ScanStatsAEncoder.INSTANCE);
        encoderConfig.register(FrameInfoA.class, FrameInfoAEncoder.INSTANCE);
        encoderConfig.register(ScanStatsB.class, ScanStatsBEncoder.INSTANCE);
        encoderConfig.register(ScanStatsC.class, ScanStatsCEncoder.INSTANCE);
        encoderConfig.register(ScanStatsD.class, ScanStatsDEncoder.INSTANCE);
        encoderConfig.register(BarcodeEventD.class, ScanResultEncoder.INSTANCE);
        encoderConfig.register(ModelInfoA.class, ModelInfoAEncoder.INSTANCE);
        encoderConfig.register(OptionsA.class, OptionsAEncoder.INSTANCE);
        encoderConfig.register(OptionsB.class, OptionsBEncoder.INSTANCE);
        encoderConfig.register(OptionsC.class, OptionsCEncoder.INSTANCE);
        encoderConfig.register(OptionsD.class, OptionsDEncoder.INSTANCE);
        encoderConfig.register(OptionsE.class, OptionsEEncoder.INSTANCE);
        encoderConfig.register(OptionsF.class, OptionsFEncoder.INSTANCE);
        encoderConfig.register(OptionsG.class, OptionsGEncoder.INSTANCE);
        encoderConfig.register(OptionsH.class, OptionsHEncoder.INSTANCE);
        encoderConfig.register(OptionsI.class, OptionsIEncoder.INSTANCE);
        encoderConfig.register(OptionsJ.class, OptionsJEncoder.INSTANCE);
        encoderConfig.register(OptionsK.class, OptionsKEncoder.INSTANCE);
        encoderConfig.register(FrameSettingsA.class, FrameSettingsAEncoder.INSTANCE);
        encoderConfig.register(FrameSettingsB.class, FrameSettingsBEncoder.INSTANCE);
        encoderConfig.register(FrameSettingsC.class, FrameSettingsCEncoder.INSTANCE);
        encoderConfig.register(FrameInfoB.class, FrameInfoBEncoder.INSTANCE);
        encoderConfig.register(ScanParamsA.class, ScanParamsAEncoder.INSTANCE);
        // DetectorA maps to AuthEncoder, and NameView, FooterBinding, BaseMessage and EnumVerifier
        // below sit among the Detector classes with Detector-named encoders; keep each pair by its
        // class literal, since the encoder names don't follow the classes.
        encoderConfig.register(DetectorA.class, AuthEncoder.INSTANCE);
        encoderConfig.register(DetectorB.class, DetectorBEncoder.INSTANCE);
        encoderConfig.register(ScanParamsB.class, ScanParamsBEncoder.INSTANCE);
        encoderConfig.register(DetectorC.class, DetectorCEncoder.INSTANCE);
        encoderConfig.register(DetectorD.class, DetectorDEncoder.INSTANCE);
        encoderConfig.register(NameView.class, DetectorEEncoder.INSTANCE);
        encoderConfig.register(DetectorF.class, DetectorFEncoder.INSTANCE);
        encoderConfig.register(FooterBinding.class, DetectorGEncoder.INSTANCE);
        encoderConfig.register(DetectorH.class, DetectorHEncoder.INSTANCE);
        encoderConfig.register(DetectorI.class, DetectorIEncoder.INSTANCE);
        encoderConfig.register(BaseMessage.class, DetectorJEncoder.INSTANCE);
        encoderConfig.register(EnumVerifier.class, DetectorKEncoder.INSTANCE);
        encoderConfig.register(DetectorL.class, DetectorLEncoder.INSTANCE);
        encoderConfig.register(DetectorM.class, DetectorMEncoder.INSTANCE);
        encoderConfig.register(DetectorN.class, DetectorNEncoder.INSTANCE);
        encoderConfig.register(ProtoMessage1.class, ProtoEncoder1.INSTANCE);
        encoderConfig.register(ProtoMessage10.class, ProtoEncoder6.INSTANCE);
        // DetectorQEncoder's tags run from 1 to 3, and on the next line DetectorREncoder's run
        // from 1 to 4; only the last tag of each reaches registerType.
        encoderConfig.register(DetectorQ.class, DetectorQEncoder.INSTANCE);
        encoderConfig.register(DetectorR.class, DetectorREncoder.INSTANCE);
        encoderConfig.register(ScanConfigA.class, ScanConfigAEncoder.INSTANCE);
        encoderConfig.register(ScanConfigB.class, ScanConfigBEncoder.INSTANCE);
        encoderConfig.register(ProtoModelType.class, ProtoEncoderThree.INSTANCE);
        // ScanConfigD goes to ModelEncoderConfig5, whose encode casts to ScanConfigD and whose
        // static block builds tags from 1 to 4.
        encoderConfig.register(ScanConfigD.class, ModelEncoderConfig5.INSTANCE);
        encoderConfig.register(FlagHolder.class, StatusEncoder.INSTANCE);
        encoderConfig.register(ScanConfigF.class, ScanConfigFEncoder.INSTANCE);
        encoderConfig.register(ScanConfigG.class, ScanConfigGEncoder.INSTANCE);
        encoderConfig.register(ScanConfigH.class, ScanConfigHEncoder.INSTANCE);
        encoderConfig.register(ScanConfigI.class, ScanConfigIEncoder.INSTANCE);
        encoderConfig.register(ScanConfigJ.class, ProtoEncoder10.INSTANCE);
        // EventEncoderConfig7 casts to ScanConfigK; its tags run from 1 to 3, so the tag built
        // from 3 is the one registered.
        encoderConfig.register(ScanConfigK.class, EventEncoderConfig7.INSTANCE);
        encoderConfig.register(ScanConfigL.class, ProtoEncoder5.INSTANCE);
        encoderConfig.register(ModelDataA.class, ModelDataAEncoder.INSTANCE);
        encoderConfig.register(ModelDataB.class, ModelDataBEncoder.INSTANCE);
        encoderConfig.register(ModelDataC.class, ModelDataCEncoder.INSTANCE);
        encoderConfig.register(ModelOptionsA.class, ModelOptionsAEncoder.INSTANCE);
        encoderConfig.register(ModelDataD.class, ModelDataDEncoder.INSTANCE);
        encoderConfig.register(ModelDataE.class, ModelDataEEncoder.INSTANCE);
        encoderConfig.register(ModelOptionsB.class, ModelOptionsBEncoder.INSTANCE);
        // EventEncoderConfig5 casts to ModelDataF and passes its tag built from 2 to registerType.
        encoderConfig.register(ModelDataF.class, EventEncoderConfig5.INSTANCE);
        encoderConfig.register(ModelDataG.class, ProtoEncoder8.INSTANCE);
        encoderConfig.register(DetectorS.class, DetectorSEncoder.INSTANCE);
        encoderConfig.register(ScanConfigM.class, ScanConfigMEncoder.INSTANCE);
        encoderConfig.register(ScanConfigN.class, ScanConfigNEncoder.INSTANCE);
        encoderConfig.register(ScanConfigO.class, ScanConfigOEncoder.INSTANCE);
        encoderConfig.register(OptionsL.class, OptionsLEncoder.INSTANCE);
        encoderConfig.register(OptionsM.class, ProtoEncoder7.INSTANCE);
        encoderConfig.register(ProtoMessage2.class, ProtoEncoder2.INSTANCE);
        encoderConfig.register(OptionsO.class, OptionsOEncoder.INSTANCE);
        encoderConfig.register(ModelDataH.class, ModelDataHEncoder.INSTANCE);
        encoderConfig.register(ModelDataI.class, ModelDataIEncoder.INSTANCE);
        encoderConfig.register(ModelDataJ.class, ModelDataJEncoder.INSTANCE);
        encoderConfig.register(ProgressBinding.class, DetectorTEncoder.INSTANCE);
        encoderConfig.register(DetectorU.class, DetectorUEncoder.INSTANCE);
        // BarcodeEventEEncoder casts to BarcodeEventE and registers its tag built from 2 on first
        // access.
        encoderConfig.register(BarcodeEventE.class, BarcodeEventEEncoder.INSTANCE);
        encoderConfig.register(BarcodeEventF.class, BarcodeEventFEncoder.INSTANCE);
        encoderConfig.register(BarcodeEventG.class, ProtoEncoderFour.INSTANCE);
        encoderConfig.register(BarcodeEventH.class, BarcodeEventHEncoder.INSTANCE);
        encoderConfig.register(DetectorV.class, ProtoEncoderOne.INSTANCE);
        encoderConfig.register(IdentityHolder.class, ProtoEncoderFive.INSTANCE);
        encoderConfig.register(ScanConfigP.class, ScanConfigPEncoder.INSTANCE);
        encoderConfig.register(ScanConfigQ.class, ScanConfigQEncoder.INSTANCE);
    }
}
