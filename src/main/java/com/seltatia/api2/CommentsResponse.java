/*
 * Wraps a page of comments; Moshi maps the JSON key result onto the results list.
 */
package com.seltatia.api2;

import com.squareup.moshi.Json;

import java.util.List;

public class CommentsResponse {

    @Json(name = "result") public List<Comment> results;
}
