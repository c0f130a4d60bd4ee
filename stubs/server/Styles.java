// Part of the stand-in for the app's backend (see StandInServer): the style catalogue, the style processing
// server (a renderer: each style is a duotone colour transform of the uploaded photo), offline model files
// (the style's duotone, or the segmentation, as text, encrypted for the asking device), watermarks (a dark
// stripe on the style's light colour) and the styles store.
package server;

import static server.StandInServer.obj;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import server.StandInServer.HttpError;
import server.StandInServer.Raw;

final class Styles {
    static final class Style {
        final String id, artwork, description, code;
        /** The colours the darkest and the lightest pixels become. */
        final int dark, light;

        Style(String id, String artwork, String description, String code, int dark, int light) {
            this.id = id;
            this.artwork = artwork;
            this.description = description;
            this.code = code;
            this.dark = dark;
            this.light = light;
        }

        String model() {
            return id + "_model";
        }

        String offlineModel() {
            return id + "_offline";
        }
    }

    /** The secret the offline models are encrypted with; the app's R.string.offline_model_secret holds the same. */
    static final String OFFLINE_MODEL_SECRET = "stand-in offline model secret";
    /** The secret the uploads are signed with; the app's R.string.settings_promo_code holds the same. */
    static final String IMAGE_SIGN_SECRET = "stand-in";
    private static final List<Style> CATALOGUE = Arrays.asList(
            new Style("ink", "Ink", "Black ink on paper", "public", 0x141414, 0xf4f1e8),
            new Style("sepia", "Sepia", "An old photograph", "public", 0x2b1a0e, 0xf2d9a9),
            new Style("forest", "Forest", "Greens of the woods", "public", 0x0b2410, 0xc8f0a0),
            new Style("ocean", "Ocean", "Deep blue water", "public", 0x061a40, 0x9fe3ff),
            new Style("ember", "Ember", "Glowing coals", "public", 0x3a0000, 0xffc04d),
            new Style("neon", "Neon", "City lights at night", "public", 0x2a003f, 0x40ffd0),
            new Style("dusk", "Dusk", "Today's style", "daily", 0x1d1036, 0xffa07a),
            new Style("segmentation", "Segmentation", "", "segmentation_1704", 0x000000, 0xffffff));
    /** Store collections: id, name, then the ids of their styles. */
    private static final String[][] COLLECTIONS = {{"classics", "Classics", "ink", "sepia", "forest"}, {"colours", "Colours", "ocean", "ember", "neon"}};

    private final StandInServer server;
    private final Map<String, byte[]> uploads = new HashMap<>();

    Styles(StandInServer server) {
        this.server = server;
    }

    void routes(StandInServer s) {
        s.on("POST", "/styles", r -> {
            Map<?, ?> request = r.json() instanceof Map ? (Map<?, ?>) r.json() : Collections.emptyMap();
            Collection<?> codes = list(request.get("codes")), ids = list(request.get("ids"));
            List<Object> styles = new ArrayList<>();
            for (Style style : CATALOGUE) if (codes.contains(style.code) || ids.contains(style.id)) styles.add(json(style));
            return obj("styles", styles, "version", 1);
        });
        s.on("POST", "/upload/image", r -> {
            if (!sign(r.body).equals(r.header("prisma-image-sign"))) throw new HttpError(403, "invalid_signature");
            if (size(r.body) == null) throw new HttpError(400, "invalid_image");
            String id = UUID.randomUUID().toString();
            uploads.put(id, r.body);
            String url = server.url();
            return obj("id", id, "api_base_url", url.substring(0, url.length() - 1));
        });
        s.on("GET", "/process_direct/{upload_id}/{model}", r -> {
            byte[] upload = uploads.get(r.p("upload_id"));
            if (upload == null) throw new HttpError(404, "upload_not_found");
            Style style = null;
            for (Style each : CATALOGUE) if (each.model().equals(r.p("model"))) style = each;
            if (style == null) throw new HttpError(404, "style_not_found");
            return new Raw("image/jpeg", render(ImageIO.read(new ByteArrayInputStream(upload)), style));
        });
        s.on("GET", "/model/{model_id}", r -> {
            Style style = null;
            for (Style each : CATALOGUE) if (each.offlineModel().equals(r.p("model_id"))) style = each;
            if (style == null) throw new HttpError(404, "model_not_found");
            String model = style.code.equals("segmentation_1704") ? "segmentation " + style.id + "\n"
                    : String.format("duotone %s %06x %06x\n", style.id, style.dark, style.light);
            long seconds = System.currentTimeMillis() / 1000;
            Raw raw = new Raw("application/octet-stream", encryptModel(model.getBytes(StandardCharsets.UTF_8), r.header("prisma-device-id"), seconds));
            SimpleDateFormat date = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
            date.setTimeZone(TimeZone.getTimeZone("GMT"));
            raw.headers.put("x-prisma-date", date.format(new Date(seconds * 1000)));
            return raw;
        });
        s.on("GET", "/style_image/{style_id}", r -> {
            BufferedImage gradient = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < 240; y++) for (int x = 0; x < 240; x++) gradient.setRGB(x, y, (x << 16) | (y << 8) | ((x + y) / 2));
            return new Raw("image/jpeg", render(gradient, style(r.p("style_id"))));
        });
        s.on("GET", "/watermark/{style_id}", r -> {
            Style style = style(r.p("style_id"));
            BufferedImage mark = new BufferedImage(270, 90, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = mark.createGraphics();
            g.setColor(new Color(style.light));
            g.fillRect(0, 0, 270, 90);
            g.setColor(new Color(style.dark));
            g.fillRect(20, 40, 230, 10);
            g.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(mark, "png", png);
            return new Raw("image/png", png.toByteArray());
        });
        s.on("GET", "/store", r -> obj(
                "featured", Arrays.asList(
                        obj("name", COLLECTIONS[0][1], "type", "collection", "collection", collection(COLLECTIONS[0], false), "cover_url", cover(COLLECTIONS[0][2])),
                        obj("name", CATALOGUE.get(0).artwork, "type", "style", "style", json(CATALOGUE.get(0)), "cover_url", cover(CATALOGUE.get(0).id))),
                "blocks", Arrays.asList(block("styles"), block("collections"))));
        s.on("GET", "/store_block/{block_id}", r -> obj("block", block(r.p("block_id"))));
        s.on("GET", "/store_collection/{collection_id}", r -> {
            for (String[] c : COLLECTIONS) if (c[0].equals(r.p("collection_id"))) return obj("collection", collection(c, true));
            throw new HttpError(404, "collection_not_found");
        });
    }

    /** The artwork name of a style id, or null for an id not in the catalogue. */
    String artwork(String styleId) {
        for (Style style : CATALOGUE) if (style.id.equals(styleId)) return style.artwork;
        return null;
    }

    private Style style(String id) {
        for (Style style : CATALOGUE) if (style.id.equals(id)) return style;
        throw new HttpError(404, "style_not_found");
    }

    private Map<String, Object> json(Style style) {
        return obj("codes", Collections.singletonList(style.code), "id", style.id, "model", style.model(), "model_offline", style.offlineModel(),
                "artwork", style.artwork, "image_url", cover(style.id), "watermark", server.url() + "watermark/" + style.id, "description", style.description, "can_segm", true, "can_blend", true);
    }

    private String cover(String styleId) {
        return server.url() + "style_image/" + styleId;
    }

    private Map<String, Object> block(String id) {
        if (id.equals("styles")) {
            List<Object> styles = new ArrayList<>();
            for (Style style : CATALOGUE) if (style.code.equals("public")) styles.add(json(style));
            return obj("id", id, "name", "All styles", "type", "style", "styles", styles);
        }
        if (id.equals("collections")) {
            List<Object> collections = new ArrayList<>();
            for (String[] c : COLLECTIONS) collections.add(collection(c, false));
            return obj("id", id, "name", "Collections", "type", "collections", "collections", collections);
        }
        throw new HttpError(404, "block_not_found");
    }

    private Map<String, Object> collection(String[] c, boolean withStyles) {
        List<Object> styles = new ArrayList<>();
        for (int i = 2; i < c.length; i++) styles.add(json(style(c[i])));
        return obj("id", c[0], "name", c[1], "cover_url", cover(c[2]), "styles", withStyles ? styles : null);
    }

    private static Collection<?> list(Object value) {
        return value instanceof Collection ? (Collection<?>) value : Collections.emptyList();
    }

    /**
     * An upload's signature as the app makes it (ImageUploader, HashUtil): HMAC-SHA256 over the image's first and last
     * 42 bytes (all of it below 82 bytes), keyed with the Base64 text of the secret's MD5 hex; in Base64.
     */
    static String sign(byte[] image) throws Exception {
        byte[] signed = image;
        if (image.length >= 82) {
            signed = Arrays.copyOf(image, 84);
            System.arraycopy(image, image.length - 42, signed, 42, 42);
        }
        StringBuilder md5 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(IMAGE_SIGN_SECRET.getBytes(StandardCharsets.UTF_8))) md5.append(String.format("%02x", b));
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(Base64.getEncoder().encode(md5.toString().getBytes(StandardCharsets.UTF_8)), "HmacSHA256"));
        return Base64.getEncoder().encodeToString(mac.doFinal(signed));
    }

    /** Width and height of an image, or null when the bytes aren't one. */
    static int[] size(byte[] image) throws IOException {
        BufferedImage decoded = ImageIO.read(new ByteArrayInputStream(image));
        return decoded == null ? null : new int[]{decoded.getWidth(), decoded.getHeight()};
    }

    /**
     * An offline model as the app's model cache opens it (com.selvarel.IvCipher): 16 random bytes and the model,
     * AES/CBC with the MD5 of secret + device id + date (seconds) as key and the date's 8 bytes, little-endian,
     * then 8 zero bytes as IV.
     */
    static byte[] encryptModel(byte[] model, String deviceId, long seconds) throws Exception {
        byte[] plain = new byte[16 + model.length];
        new SecureRandom().nextBytes(plain);
        System.arraycopy(model, 0, plain, 16, model.length);
        byte[] key = MessageDigest.getInstance("MD5").digest((OFFLINE_MODEL_SECRET + deviceId + seconds).getBytes(StandardCharsets.UTF_8));
        byte[] iv = new byte[16];
        for (int i = 0; i < 8; i++) iv[i] = (byte) (seconds >> (8 * i));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return cipher.doFinal(plain);
    }

    /** Maps each pixel's luminance onto the line from the style's dark colour to its light one; JPEG out. */
    static byte[] render(BufferedImage source, Style style) throws IOException {
        BufferedImage out = new BufferedImage(source.getWidth(), source.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < source.getHeight(); y++) {
            for (int x = 0; x < source.getWidth(); x++) {
                int rgb = source.getRGB(x, y);
                double l = (0.299 * (rgb >> 16 & 255) + 0.587 * (rgb >> 8 & 255) + 0.114 * (rgb & 255)) / 255;
                int colour = 0;
                for (int shift = 16; shift >= 0; shift -= 8) {
                    int d = style.dark >> shift & 255, b = style.light >> shift & 255;
                    colour |= (int) Math.round(d + (b - d) * l) << shift;
                }
                out.setRGB(x, y, colour);
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(out, "jpg", bytes);
        return bytes.toByteArray();
    }
}
