package hp.ov.libovw;

import java.io.BufferedReader;
import java.io.FileReader;
import java.net.InetAddress;
import java.net.ServerSocket;

// A stand-in for the map server, which we don't have: enough of it to run the
// library against. Usage: MapServer port eventFile
// It takes one connection on the loopback address, answers each ReplyMsg with
// the same status and session id 1, and after the first answer sends the
// events in eventFile: a line an event, its id then its fields. A whole number
// is an int field, a word that names a class of the package a new object of
// that class, any other word a String.

class MapServer
{
 public static void main (String args[]) throws Exception
 {
  ServerSocket listener = new ServerSocket(Integer.parseInt(args[0]), 1,
                                           InetAddress.getLoopbackAddress());
  EventChannel channel = new EventChannel(listener.accept());
  listener.close();
  ReplyMsg.setSessionId(1);

  // The client sends only replies; -1 means it has closed the connection.
  for (int replies = 0; channel.peekInt() != -1; replies++)
  {
   ReplyMsg reply = new ReplyMsg();
   reply.receive(channel);
   System.out.println("reply: status "+reply.status+", session "+reply.extra);
   new ReplyMsg(reply.status).send(channel);
   if (replies == 0)
    sendEvents(channel, args[1]);
  }
  channel.shutdown();
 }

 //------------------------------------------------------------------

 static void sendEvents (EventChannel channel, String fileName) throws Exception
 {
  BufferedReader in = new BufferedReader(new FileReader(fileName));
  for (String line; (line = in.readLine()) != null;)
  {
   String words[] = line.trim().split("\\s+");
   if (words[0].length() == 0)
    continue;
   OVwMsg msg = new OVwMsg(Integer.parseInt(words[0]));
   for (int i = 1; i < words.length; i++)
    msg.add(field(words[i]));
   msg.send(channel);
  }
  in.close();
 }

 //------------------------------------------------------------------

 static Object field (String word)
 {
  try
  {
   return Integer.valueOf(word);
  }
  catch (NumberFormatException e) {}
  try
  {
   return Class.forName("hp.ov.libovw."+word).getDeclaredConstructor().newInstance();
  }
  catch (Exception e) {}
  return word;
 }
}
