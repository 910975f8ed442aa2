package model

/** The gallery video (app.video.loader.VideoItem). */
typealias VideoItem = app.video.loader.VideoItem
