package hp.ov.libovw;

// A field of an event; the dispatcher passes it on to the callback

class OVwSubmapList implements java.io.Serializable
{
}
