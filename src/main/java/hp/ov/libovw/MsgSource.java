package hp.ov.libovw;

// Where an EventDispatcher takes its events from

interface MsgSource
{
 //------------------------------------------------------------------
 // Return the next event, or null if there is none.
 //------------------------------------------------------------------

 OVwMsg getEvent ();
}
