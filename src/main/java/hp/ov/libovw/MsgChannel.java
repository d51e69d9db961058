package hp.ov.libovw;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.net.InetAddress;
import java.net.Socket;

abstract class MsgChannel 
{
 /**
  * Shared by every channel. The first constructor looks it up; if the lookup fails it stays null
  * and the next channel tries again.
  */
 static InetAddress localAddress;

 int majorVersion;
 int minorVersion;
 Socket socket;
 DataInputStream input;
 DataOutputStream output;
 ReplyMsg replyMsg; // The message to reply with
 protected boolean closed=false;

 //------------------------------------------------------------------
 // Set the reply message which contains all the information to form
 // a reply to the request.
 //------------------------------------------------------------------

 synchronized public void setReplyMsg (ReplyMsg msg)
 {
  replyMsg=msg;
 }

 //------------------------------------------------------------------
 // Provide a mechanism to indicate if channel has been closed
 //------------------------------------------------------------------
  
 void markClosed() {closed=true;}

 //------------------------------------------------------------------
 // Set the message to reply to, and wait for the reply.
 //------------------------------------------------------------------

 public abstract void setReplyMsgAndWaitForReply (ReplyMsg reply);

 //------------------------------------------------------------------
 // Read a reply message.
 //------------------------------------------------------------------

 public abstract void readReply ();

 //------------------------------------------------------------------
 // Constructor
 //------------------------------------------------------------------

 MsgChannel ()
 {
  if (localAddress == null)
  try
  {
   localAddress = InetAddress.getLocalHost();
  }
  catch (Exception e) {System.out.println("in MsgChannel.constructor "+e.toString());}
 }

 //------------------------------------------------------------------

 int getMajorVersion() { return majorVersion; }

 int getMinorVersion() { return minorVersion; }

 void setVersion (int maj, int min)
 {
  majorVersion = maj;
  minorVersion = min;
 }

 //------------------------------------------------------------------

 void flushQueue ()
 {
  try
  {
   output.flush();
  }
  catch (Exception e) {System.out.println("in MsgChannel.flushQueue "+e.toString());}
 }

 //------------------------------------------------------------------

 int sendBytes (int theLength, byte theData[])
 {
 
  try
  {
   output.write(theData, 0, theLength);
   // The length written, or -1 if the write threw.
   return theLength;
  }
  catch (Exception e) { System.out.println("in MsgChannel.send "+e.toString()); return -1; }
 }

 //------------------------------------------------------------------

 int sendInt (int theData)
 {
  try
  {
   output.writeInt (theData);
   // 0 means the int was written, -1 that the write threw.
   return 0;
  }
  catch (Exception e)
  {
   System.out.println("in MsgChannel.send "+e.toString());
   return -1;
  }
 }

 //------------------------------------------------------------------

 int receiveBytes (int theLength, byte theData[])
 {
  int bytes_read=0;
  
  if (closed) return bytes_read;

  // One read may return fewer bytes than asked, so loop until the buffer is full or the stream
  // ends. A result below theLength means end of stream or a failed read.
  while (bytes_read != theLength)
  {
   try
   {
    int count=input.read (theData, bytes_read,
                          theLength-   bytes_read);
    if (count < 0) break; // end of stream
    bytes_read += count;
   }
   catch (EOFException e)
   { // eof
    break;
   }
   catch (Exception e)
   {
    System.out.println("in MsgChannel.receive(" + theLength + ") "+e.toString());
    break;
   }
  }

  return bytes_read;
 }

 //------------------------------------------------------------------

 int receiveInt ()
 {
  int i=0;
  // A closed channel or a failed read yields 0.
  if (closed) return i;
  
  try
  {
   i = input.readInt();
  }
  catch (Exception e)
  {
   System.out.println("in MsgChannel.receive() "+e.toString());
  }
  
  return i;
 }

 //------------------------------------------------------------------

 int peekInt ()
 {
  int i=0;
  if (closed) return i;

  // Mark before reading so reset can give the bytes back; the limit of 5 covers the four bytes
  // readInt consumes.
  input.mark(5);
  try
  {
   i = input.readInt();
  }
  catch (EOFException e)
  { // shutting down interface
   i = -1;
  }
  catch (Exception e)
  {
   // A read that fails because shutdown closed the socket is expected, so return -1 without
   // logging.
   if (closed) return -1;
   System.out.println("in MsgChannel.peek() -- read "+e.toString());
   i = -1;
  }
  if (i != -1)
  {
   try
   {
    input.reset();
   }
   catch (Exception e)
   {
    System.out.println("in MsgChannel.peek() -- reset "+e.toString());
    i = -1;
   }
  }
  return i;
 }

 //------------------------------------------------------------------

 void shutdown() 
 { 
  // Set before closing the socket so a peek that fails because of the close returns quietly.
  closed = true;
  try
  {
   // Flush first so buffered output reaches the peer before the socket closes.
   flushQueue(); // flush msg queue
   socket.close();
  }
  catch (Exception e) { System.out.println("in MsgChannel.shutdown "+e.toString()); }
 }

}
