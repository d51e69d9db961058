package hp.ov.libovw;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

// A channel on the map server's socket. Its reader thread (run) hands each
// reply to the ReplyMsg waiting for it and queues each event for getEvent.

class EventChannel extends MsgChannel implements MsgSource, Runnable
{
 private MsgQueue events = new MsgQueue();

 EventChannel (Socket theSocket) throws IOException
 {
  socket = theSocket;
  // Buffered input, so that peekInt can mark and reset.
  input = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
  output = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
 }

 //------------------------------------------------------------------
 // The reader: runs until the stream ends or the channel is shut down.
 //------------------------------------------------------------------

 public void run ()
 {
  while (!closed)
  {
   int id = peekInt();
   if (id == -1)
    break;
   if (id == 290816) // a ReplyMsg
    readReply();
   else
   {
    OVwMsg msg = new OVwMsg(id);
    msg.receive(this);
    events.enqueue(msg);
   }
  }
  markClosed();
 }

 //------------------------------------------------------------------
 // Wait for the next event. An interrupt returns null.
 //------------------------------------------------------------------

 public OVwMsg getEvent ()
 {
  try
  {
   return (OVwMsg)events.dequeue();
  }
  catch (InterruptedException e) {return null;}
 }

 //------------------------------------------------------------------

 synchronized public void setReplyMsgAndWaitForReply (ReplyMsg reply)
 {
  reply.send(this);
  try
  {
   // readReply clears done once the answer is in.
   while (reply.isDone())
    wait();
  }
  catch (InterruptedException e) {System.out.println("in EventChannel.setReplyMsgAndWaitForReply "+e);}
 }

 //------------------------------------------------------------------

 synchronized public void readReply ()
 {
  replyMsg.receive(this);
  notifyAll();
 }
}
