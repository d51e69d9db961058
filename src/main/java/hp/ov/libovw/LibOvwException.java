package hp.ov.libovw;

// Raised by the library's calls to the map server

class LibOvwException extends Exception
{
}
