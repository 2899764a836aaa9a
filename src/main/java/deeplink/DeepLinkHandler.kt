package deeplink

/** Any deferred deep-link source (Facebook, Firebase, clipboard). */
typealias DeepLinkHandler = app.deeplink.DeferredLinkHandler<*, *>
