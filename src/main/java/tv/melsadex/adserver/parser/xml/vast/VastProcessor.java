package tv.melsadex.adserver.parser.xml.vast;

import org.w3c.dom.Document;

import tv.melsadex.adserver.adData.AssetInfo;
import tv.melsadex.adserver.parser.xml.MediaPicker;
import tv.melsadex.adserver.parser.xml.XmlModel;
import tv.melsadex.adserver.parser.xml.XmlProcessor;
import tv.melsadex.adserver.parser.xml.vast.model.VastModel;

/**
 * Ties XML processing to the VAST model: the ad is valid when the picker chooses a media file.
 */
public class VastProcessor extends XmlProcessor {

    public VastProcessor(MediaPicker validator) {
        super(validator);
    }

    @Override
    protected XmlModel createModel(Document doc) {
        return new VastModel(doc);
    }

    @Override
    protected boolean validate(XmlModel model, MediaPicker validator) {
        AssetInfo mediaFile = model.getMediaFiles() == null || validator == null ? null : validator.pick(model.getMediaFiles());
        model.setMediaFile(mediaFile);
        return mediaFile != null;
    }
}
