package com.seltatia.styles.api;

import com.seltatia.styles.api.model.StyleCodesRequest;
import com.seltatia.styles.api.model.StylesResponse;
import com.seltatia.styles.api.model.UploadResponse;

import g.ab;

import i.b.o;

/**
 * The uploadImage signature must be computed from exactly the bytes sent as the body.
 */
public interface StylesApi {
    @o(a = "/styles")
    i.b_2<StylesResponse> postStyles(@i.b.a_2 StyleCodesRequest request);

    @o(a = "/upload/image")
    i.b_2<UploadResponse> uploadImage(@i.b.a_2 ab image, @i.b.i_2(a = "prisma-image-sign") String signature);
}
