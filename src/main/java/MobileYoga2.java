/*
 * Runs a phone yoga guide. A splash screen and a title screen lead to a menu of five asanas, and
 * picking one steps through that asana's pose pictures with an instruction panel that slides up.
 * One Timer fires FieldMover every 80 ms. While state is 10 it repaints GameCanvas; otherwise it
 * calls Intro.scroll1, which acts on the fire latch set by Intro.keyPressed and repaints Intro,
 * whose paint carries out the state it finds. Every screen shares its state through the MIDlet's
 * fields, reached through each canvas's outer reference. GameCanvas goes back to the menu by
 * setting state 2 and showing Intro again.
 */
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class MobileYoga2 extends MIDlet{

	Display display;
	Intro intro;
	GameCanvas gameCanvas;
	/**
	 * Built anew by each End call; its constructor sets gameend and clears game before it is
	 * shown.
	 */
	Gameover gameover;

	/**
	 * startApp replaces this pair with a new one and schedules it. pauseApp and destroyApp cancel
	 * the timer, so a resumed start runs a single timer again.
	 */
	FieldMover mover = new FieldMover(this);
	Timer timer = new Timer();

	/**
	 * imgintro and imgbg are loaded in the Intro and GameCanvas constructors inside empty catch
	 * blocks, so a missing file leaves the field null.
	 */
	public Image imgblink, imggameover, imgintro, imgbg;
	/**
	 * popup is the y of the instruction panel's top edge, parked at h+5 just below the screen. pop
	 * drives its motion: 0 parked, 1 rising and then held at its stop, 2 falling. hit1 is 1 from a
	 * Fire press until the panel is parked again, and while it is set, Left and Right do nothing.
	 */
	public int hit1,popup, pop;
	/**
	 * pose indexes img, imgx, imgy and names together, so all four arrays must stay the same length
	 * (28). hit is 1 while the info screen for the first pose of an asana covers the view.
	 */
	public int ang, cnt, hit, y, no, pose, points;
	/**
	 * gameend is set by Gameover and cleared when Intro enters the pose viewer, and game is set by
	 * every GameCanvas paint. introcnt counts title-screen frames to blink the prompt triangle.
	 */
	public int gameend, game, introcnt;
	public int score;
	/**
	 * Screen size, read once in the GameCanvas constructor and used by all three canvases for
	 * fills and centred text.
	 */
	public int w, h;

	/**
	 * Images i0.gif to i27.gif, one per pose. Poses 0-4, 5-11, 12-16, 17-22 and 23-27 belong to
	 * the five asanas whose names are in names.
	 */
	public Image img[] = new Image[28];
	/**
	 * Top-left corner at which each pose picture is drawn, indexed by pose like img and imgy.
	 */
	public int imgx[] = {73,53,57,48,45,45,44,44,44,17,41,44,72,68,58,56,72,14,25,41,54,53,55,51,48,48,44,44}; //X-Coordinates for the images
	public int imgy[] = {23,23,20,21,24,117,88,68,54,45,33,29,40,40,40,9,40,121,87,71,64,81,99,71,71,71,71,71}; //Y-Coordinates for the images
	/**
	 * Shown below the picture in GameCanvas and as the heading of the info page.
	 */
	public String names[] = {"Natrajasana","Natrajasana","Natrajasana","Natrajasana",
                            "Natrajasana","Ardhasarvangasana","Ardhasarvangasana","Ardhasarvangasana",
                            "Ardhasarvangasana","Ardhasarvangasana","Ardhasarvangasana","Ardhasarvangasana",
                           "Vriksha-asana","Vriksha-asana","Vriksha-asana","Vriksha-asana","Vriksha-asana",
                           "Hala-asana","Hala-asana","Hala-asana","Hala-asana","Hala-asana","Hala-asana",
                           "Padmasan","Padmasan","Padmasan","Padmasan","Padmasan"};
        /**
         * Menu backdrop, loaded in startApp, so it is reloaded along with the pose images on every
         * start or resume.
         */
        public Image imgmenu;
	/**
	 * state picks the screen: 0 splash, 1 title, 2 menu, 7 exit, 10 pose viewer. count counts
	 * Intro paints for the splash timeout. phase becomes 5 once the title screen has painted, and
	 * scroll1 needs that before Fire can leave the title screen.
	 */
	int state, count, phase;
	/**
	 * no is the highlighted menu row, 1 to 6. fire is a latch that Intro.keyPressed sets and
	 * scroll1 clears on a timer tick. selectno and selecty move with no, and selecty is 65 plus 15
	 * for each row below the first, the same y at which the menu text is drawn.
	 */
	int selectx, selecty, selectno, up, down, right, left, fire, sound;
	static final String DBNAME = "Test";

	public boolean highscorecheck = true;
	public boolean highscoretext = false;
	
	/**
	 * Intro is built before GameCanvas, whose constructor fills w and h; Intro reads those only
	 * when it paints, so this order is enough.
	 */
	public MobileYoga2() {
		sound = 0;
		intro = new Intro(this);
		gameCanvas = new GameCanvas(this);
		display = Display.getDisplay(this);
	}

	/**
	 * The Gameover constructor has already set gameend to 1 and game to 0 by the time the display
	 * switches.
	 */
	public void End() {
		gameover=new Gameover(this);
		display.setCurrent(gameover);
	}

	/**
	 * Runs on the first start and on every resume, so it always returns to the splash screen with
	 * the first menu row selected.
	 */
	public void startApp() {
		try {
			imgmenu = Image.createImage("/menu.gif");
			// A failed load throws out of the loop into the empty catch, leaving that image and
			// every later one null.
			for(int i = 0; i < img.length; i++)
			img[i] = Image.createImage("/i" + i + ".gif");
		}
		catch (Exception e) {}
		state = 0;
		count = 0;
		up = 0;
		down = 0;
		fire = 0;
		sound = 0;
		selectx = 0;
		// 65 is the y of the first menu row, matching selectno and no at 1.
		selecty = 65;
		selectno = 1;
		no = 1;
		// A cancelled Timer refuses new tasks and a TimerTask can be scheduled only once, so both
		// are made anew before scheduling.
		mover = new FieldMover(this);
		timer=new Timer();
		// No delay and an 80 ms period; each tick drives one repaint of whichever canvas state
		// selects.
		timer.schedule(mover,0,80);
		display.setCurrent(intro);
	}
	
	/**
	 * Cancelling stops the ticks, so no canvas animates while paused; startApp builds the next
	 * timer on resume.
	 */
	public void pauseApp() {
		timer.cancel();
	}

	public void destroyApp(boolean unconditional) {
		timer.cancel();
	}
	
	/**
	 * Shows one pose picture at a time over a background, with the asana name, an instruction
	 * panel that slides up on Fire, and a full-screen info page at the first pose of each asana.
	 * It repaints only when FieldMover calls scroll. Its key handler changes pose, hit and the
	 * panel fields, and paint then animates them.
	 */
	public static class GameCanvas extends FullCanvas {
        private final MobileYoga2 outer;

        /**
         * pose is set to 0 here, but Intro.scroll1 sets it again before this canvas is shown.
         */
        public GameCanvas(MobileYoga2 midlet) {
            outer = midlet;
            try {
                outer.imgbg = Image.createImage("/bg.gif");
            }
            catch (Exception e) {}

            outer.pose = 0;
            outer.highscorecheck = true;
            outer.highscoretext = false;
            outer.w = getWidth();
            outer.h = getHeight();
        }


        /**
         * Called from the Timer's thread on each tick while state is 10; this repaint is what
         * steps the panel animation in paint.
         */
        public void scroll() {
            repaint();
        }

        /**
         * Each call both draws and moves the panel, so the panel travels 8 pixels per tick. Layers
         * go from back to front: black fill, background, pose picture, header and footer text, the
         * panel and its text, then the info page over all of it when hit is 1, and last the Fire
         * prompt.
         */
        public void paint(Graphics g) {
            outer.game = 1;

            g.setColor(0,0,0);
            g.fillRect(0,0,outer.w, outer.h);

            DirectGraphics dg = DirectUtils.getDirectGraphics(g);

            // Drawn 8 pixels above the top edge.
            g.drawImage(outer.imgbg, 0, -8, g.TOP | g.LEFT);
            // The last argument is the DirectGraphics manipulation, taken from ang; 0 means no
            // flip or rotation.
            dg.drawImage(outer.img[outer.pose], outer.imgx[outer.pose], outer.imgy[outer.pose], g.TOP | g.LEFT, outer.ang);
            g.setColor(255, 255, 255);
            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
            g.drawString("MobileYoga Intermediate", outer.w / 2, 5, g.HCENTER | g.TOP);
            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
            g.drawString(outer.names[outer.pose], outer.w/2, outer.h - 30, g.HCENTER | g.TOP);
            g.drawString("Press Fire for Instructions.", outer.w/2, outer.h - 15, g.HCENTER | g.TOP);

            // Rising: the panel moves up 8 pixels per frame and stops at a height chosen by pose,
            // higher for poses with longer text (130, 95 or 65). With h at 208, popup starts at
            // 213, and after 11 frames it would be 125, so a pose in the 130 group is held at 130.
            // A pose in the 65 group passes 130 and 95 because those checks do not list it. pop
            // stays 1 while the panel is held.
            if(outer.pop == 1) {
                outer.hit1 = 1;
                outer.popup = outer.popup - 8;
                if(outer.popup < 130 && (outer.pose == 0 || outer.pose == 2 || (outer.pose >= 5 && outer.pose <= 9) ||
                        outer.pose == 12 || outer.pose == 17 || outer.pose == 20 || outer.pose == 22 || outer.pose == 23)) {
                    outer.popup = 130;
                }
                if( outer.popup < 95 && (outer.pose == 1 || outer.pose == 13 || outer.pose == 14 || outer.pose == 16 ||
                        outer.pose == 18 || outer.pose==19 || outer.pose == 24 || outer.pose == 25 || outer.pose == 26)) {
                    outer.popup = 95;
                }
                if( outer.popup < 65 && (outer.pose == 3 || outer.pose == 4 || outer.pose == 10 ||  outer.pose == 11 || outer.pose == 15 || outer.pose == 21)) {
                    outer.popup = 65;
                }
            }
            else if (outer.pop == 2) {
                // Falling: the panel moves down 8 per frame. Once it is below h+5 it is set back
                // to the parked spot, pop returns to 0 and hit1 clears, which lets Left and Right
                // work again. From 130 with h at 208 this takes 11 frames, since 130 + 88 = 218 >
                // 213.
                outer.popup = outer.popup + 8;
                if (outer.popup > outer.h + 5) {
                    outer.popup = outer.h + 5;
                    outer.pop = 0;
                    outer.hit1 = 0;
                }
            }

            // The panel is 172 wide and reaches h pixels below its top, so its lower part is off
            // screen. A lighter rounded rectangle drawn just behind it shows as a thin rim.
            g.setColor(0x77ED01);
            g.fillRoundRect(2, outer.popup-2, 172, outer.h, 30, 30);
            g.setColor(0x095B0C);
            g.fillRoundRect(3, outer.popup, 170, outer.h, 30, 30);
            g.setColor(255,255,255);
            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));

            // Each pose's text is drawn at offsets from popup so it slides with the panel; while
            // the panel is parked at h+5, the text is below the visible area.
            if (outer.pose == 0 ) {
                g.drawString("Stand straight with your feet",outer.w / 2,outer.popup + 10,g.HCENTER | g.TOP);
                g.drawString("together and hands by your",outer.w / 2,outer.popup + 25 ,g.HCENTER | g.TOP);
                g.drawString("sides.",outer.w / 2,outer.popup + 40 ,g.HCENTER | g.TOP);
            }
            if(outer.pose== 1) {
                g.drawString("Balance on your left leg & bend",outer.w / 2,outer.popup + 10 ,g.HCENTER | g.TOP);
                g.drawString("your right knee behind you.",outer.w / 2,outer.popup + 25 ,g.HCENTER | g.TOP);
                g.drawString("Left arm extends slightly in ",outer.w / 2,outer.popup + 40 ,g.HCENTER | g.TOP);
                g.drawString("front.",outer.w / 2,outer.popup + 55 ,g.HCENTER | g.TOP);
            }
            if(outer.pose == 2) {
                g.drawString("Hold your right foot with your",outer.w / 2,outer.popup + 10 ,g.HCENTER | g.TOP);
                g.drawString("right hand. Your Left arm",outer.w / 2,outer.popup + 25 ,g.HCENTER | g.TOP);
                g.drawString("extended outwards.",outer.w / 2,outer.popup + 40 ,g.HCENTER | g.TOP);
            }
            if(outer.pose== 3 || outer.pose == 4) {
                g.drawString("Slowly lean forward. Raise your",outer.w / 2,outer.popup + 10 ,g.HCENTER | g.TOP);
                g.drawString("chest & draw shoulders back.",outer.w / 2,outer.popup + 25 ,g.HCENTER | g.TOP);
                g.drawString("Stretch your left arm out in",outer.w / 2,outer.popup + 40 ,g.HCENTER | g.TOP);
                g.drawString("front of you. Looking straight",outer.w / 2,outer.popup + 55 ,g.HCENTER | g.TOP);
                g.drawString("ahead, stretch your right leg",outer.w / 2,outer.popup + 70 ,g.HCENTER | g.TOP);
                g.drawString("up behind you, until your foot",outer.w / 2,outer.popup + 85 ,g.HCENTER | g.TOP);
                g.drawString(" is raised backwards to the",outer.w / 2,outer.popup + 100 ,g.HCENTER | g.TOP);
                g.drawString("height of the right hand.",outer.w / 2,outer.popup + 115 ,g.HCENTER | g.TOP);
            }
            if(outer.pose == 5) {
                g.drawString("Lie flat on your back with",outer.w / 2,outer.popup + 15 ,g.HCENTER | g.TOP);
                g.drawString("your palms on the floor.",outer.w / 2,outer.popup + 30 ,g.HCENTER | g.TOP);
            }
            if (outer.pose == 6) {
                g.drawString("Slowly raise your legs from the",outer.w / 2,outer.popup + 15 ,g.HCENTER | g.TOP);
                g.drawString("floor, keeping them straight.",outer.w / 2,outer.popup + 30 ,g.HCENTER | g.TOP);
            }
            if (outer.pose == 7) {
                g.drawString("Raise till your legs are ",outer.w / 2,outer.popup + 15 ,g.HCENTER | g.TOP);
                g.drawString("perpendicular to the body.",outer.w / 2,outer.popup + 30 ,g.HCENTER | g.TOP);
            }
            if (outer.pose == 9 || outer.pose == 8 ) {
                g.drawString("Now extend your straight legs",outer.w / 2,outer.popup + 15 ,g.HCENTER | g.TOP);
                g.drawString("backwards.",outer.w / 2,outer.popup + 30 ,g.HCENTER | g.TOP);
            }
            if (outer.pose == 10 || outer.pose == 11 ) {
                g.drawString("Your body rests on your",outer.w / 2,outer.popup + 10 ,g.HCENTER | g.TOP);
                g.drawString("shoulders & neck. With a nice,",outer.w / 2,outer.popup + 25 ,g.HCENTER | g.TOP);
                g.drawString("natural curve in the neck,",outer.w / 2,outer.popup + 40 ,g.HCENTER | g.TOP);
                g.drawString("protected by shoulder ",outer.w / 2,outer.popup + 55 ,g.HCENTER | g.TOP);
                g.drawString("engagement & dristhe (gaze ",outer.w / 2,outer.popup + 70 ,g.HCENTER | g.TOP);
                g.drawString("point),which is upwards, between ",outer.w / 2,outer.popup + 85 ,g.HCENTER | g.TOP);
                g.drawString("the eyebrows. Make sure your ",outer.w / 2,outer.popup + 100 ,g.HCENTER | g.TOP);
                g.drawString("legs & spine are straight.",outer.w / 2,outer.popup + 115 ,g.HCENTER | g.TOP);
            }
            if(outer.pose == 12 ) {
                g.drawString("Stand with your feet together",outer.w / 2,outer.popup + 10 ,g.HCENTER |g.TOP);
                g.drawString("and the arms by your sides.",outer.w / 2,outer.popup + 25 ,g.HCENTER | g.TOP);
            }
            if(outer.pose == 13 || outer.pose == 14 ) {
                g.drawString("Bend your right leg at the knee,",outer.w / 2,outer.popup + 10,g.HCENTER | g.TOP);
                g.drawString("raise your right thigh and bring",outer.w / 2,outer.popup + 25,g.HCENTER | g.TOP);
                g.drawString("the sole of the right foot as",outer.w / 2,outer.popup + 40,g.HCENTER | g.TOP);
                g.drawString("high up the inside of the left",outer.w / 2,outer.popup + 55,g.HCENTER | g.TOP);
                g.drawString("thigh as possible.",outer.w / 2,outer.popup + 70,g.HCENTER | g.TOP);

            }
            if(outer.pose == 15 ) {
                g.drawString("Balancing on your left foot, raise",outer.w / 2,outer.popup + 10,g.HCENTER | g.TOP);
                g.drawString("both arms over your head",outer.w / 2,outer.popup + 25,g.HCENTER | g.TOP);
                g.drawString("keeping the elbows unbent and",outer.w / 2,outer.popup + 40,g.HCENTER | g.TOP);
                g.drawString("palms joined. Breathing gently",outer.w / 2,outer.popup + 55,g.HCENTER | g.TOP);
                g.drawString("through your nose for 10",outer.w / 2,outer.popup + 70,g.HCENTER | g.TOP);
                g.drawString("complete breaths.",outer.w / 2,outer.popup + 85,g.HCENTER | g.TOP);
            }
            if(outer.pose == 16 ) {
                g.drawString("Lower your arms and right leg ",outer.w / 2,outer.popup + 10,g.HCENTER | g.TOP);
                g.drawString("and return to standing position.",outer.w / 2,outer.popup + 25,g.HCENTER | g.TOP);
                g.drawString("Pause for a few moments and ",outer.w / 2,outer.popup + 40,g.HCENTER | g.TOP);
                g.drawString("repeat with the other leg.",outer.w / 2,outer.popup + 55,g.HCENTER | g.TOP);
            }
            if(outer.pose == 17 ) {
                g.drawString("Lie flat on your back with",outer.w / 2,outer.popup + 15,g.HCENTER | g.TOP);
                g.drawString("your palms on the floor ",outer.w / 2,outer.popup + 30,g.HCENTER | g.TOP);
            }
            if(outer.pose == 18  ) {
                g.drawString("Inhale. Keeping the hips on the",outer.w / 2,outer.popup + 10,g.HCENTER | g.TOP);
                g.drawString("floor, keep your legs straight",outer.w / 2,outer.popup + 25,g.HCENTER | g.TOP);
                g.drawString("and raise them upwards while",outer.w / 2,outer.popup + 40,g.HCENTER | g.TOP);
                g.drawString("exhaling.",outer.w / 2,outer.popup + 55,g.HCENTER | g.TOP);
            }
            if(outer.pose == 19 ) {
                g.drawString("Inhale. Keeping your legs",outer.w / 2,outer.popup + 10,g.HCENTER | g.TOP);
                g.drawString("straight and hips on the",outer.w / 2,outer.popup + 25,g.HCENTER | g.TOP);
                g.drawString("floor, raise your legs higher",outer.w / 2,outer.popup + 40,g.HCENTER | g.TOP);
                g.drawString("while exhaling.",outer.w / 2,outer.popup + 55,g.HCENTER | g.TOP);
            }
            if(outer.pose == 20 ) {
                g.drawString("Exhaling, raise the legs straight",outer.w / 2,outer.popup + 15,g.HCENTER | g.TOP);
                g.drawString("up, perpendicular to the floor.",outer.w / 2,outer.popup + 30,g.HCENTER | g.TOP);
            }
            if(outer.pose == 21 ) {
                g.drawString("Exhale & continue to raise your",outer.w / 2,outer.popup + 10,g.HCENTER | g.TOP);
                g.drawString("legs past your head, bending at",outer.w / 2,outer.popup + 25,g.HCENTER | g.TOP);
                g.drawString("the waist, lifting the back and",outer.w / 2,outer.popup + 40,g.HCENTER | g.TOP);
                g.drawString("buttocks until your toes touch",outer.w / 2,outer.popup + 55,g.HCENTER | g.TOP);
                g.drawString("the floor behind your head. Keep",outer.w / 2,outer.popup + 70,g.HCENTER | g.TOP);
                g.drawString("your feet together.",outer.w / 2,outer.popup + 85,g.HCENTER | g.TOP);
            }
            if(outer.pose == 22 ) {
                g.drawString("Keep the knees straight. Breathe",outer.w / 2,outer.popup + 10,g.HCENTER | g.TOP);
                g.drawString("slowly and hold the posture for",outer.w / 2,outer.popup + 25,g.HCENTER | g.TOP);
                g.drawString("several minutes.",outer.w / 2,outer.popup + 40,g.HCENTER | g.TOP);
            }
            if(outer.pose == 23 ) {
                g.drawString("Sit on the floor with your legs",outer.w / 2,outer.popup + 15,g.HCENTER | g.TOP);
                g.drawString("stretched out straight in front.",outer.w / 2,outer.popup + 30,g.HCENTER | g.TOP);
            }
            if(outer.pose == 24 ) {
                g.drawString("Bend the right knee and grasp",outer.w / 2,outer.popup + 10,g.HCENTER | g.TOP);
                g.drawString("the right foot with both hands",outer.w / 2,outer.popup + 25,g.HCENTER | g.TOP);
                g.drawString("and place it on top of the left",outer.w / 2,outer.popup + 40,g.HCENTER | g.TOP);
                g.drawString("thigh bringing your heel as close",outer.w / 2,outer.popup + 55,g.HCENTER | g.TOP);
                g.drawString("to the navel as possible.",outer.w / 2,outer.popup + 70,g.HCENTER | g.TOP);
            }
            if(outer.pose == 25 ) {
                g.drawString("Bend your left knee & grasp the",outer.w / 2,outer.popup + 10,g.HCENTER | g.TOP);
                g.drawString("left foot with both your hands",outer.w / 2,outer.popup + 25,g.HCENTER | g.TOP);
                g.drawString("& place it on top of the right",outer.w / 2,outer.popup + 40,g.HCENTER | g.TOP);
                g.drawString("thigh bringing your heel as",outer.w / 2,outer.popup + 55,g.HCENTER | g.TOP);
                g.drawString("close to the navel as possible.",outer.w / 2,outer.popup + 70,g.HCENTER | g.TOP);
            }
            if(outer.pose == 26 ) {
                g.drawString("Both your knees should be on",outer.w / 2,outer.popup + 5,g.HCENTER | g.TOP);
                g.drawString("the ground & the sides of your",outer.w / 2,outer.popup + 20,g.HCENTER | g.TOP);
                g.drawString("feet are pointed upward. Keep",outer.w / 2,outer.popup + 35,g.HCENTER | g.TOP);
                g.drawString("your spine straight but not rigid.",outer.w / 2,outer.popup + 50,g.HCENTER | g.TOP);
                g.drawString("Maintain this position for",outer.w / 2,outer.popup + 65,g.HCENTER | g.TOP);
                g.drawString("sometime.",outer.w / 2,outer.popup + 80,g.HCENTER | g.TOP);
            }

            // Info page for the first pose of an asana. It covers everything drawn so far, so the
            // picture and panel stay hidden until Right clears hit. It uses fixed coordinates
            // rather than w and h.
            if(outer.hit == 1) {
                g.setColor(0x200486);
                g.fillRect(0,0, outer.w,outer.h);
                g.setColor(0x4D33A9);
                g.fillRoundRect(10,20,156,150,30,30);
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                g.setColor(255,255,255);
                g.drawString(outer.names[outer.pose],outer.w / 2,30,g.HCENTER | g.TOP);
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));

                if(outer.pose == 0){
                    g.drawString("Nataraja represents the",outer.w / 2,60,g.HCENTER | g.TOP);
                    g.drawString("dancing form of Lord Shiva,",outer.w / 2,75,g.HCENTER | g.TOP);
                    g.drawString("the Supreme Consciousness,",outer.w / 2,90,g.HCENTER | g.TOP);
                    g.drawString("who blissfully dances the",outer.w / 2,105,g.HCENTER | g.TOP);
                    g.drawString("entire universe into",outer.w / 2,120,g.HCENTER | g.TOP);
                    g.drawString("existence.",outer.w / 2,135,g.HCENTER | g.TOP);
                }
                else if(outer.pose == 5){
                    g.drawString("Excellent for activating the",outer.w / 2,60,g.HCENTER | g.TOP);
                    g.drawString("Thyroid Gland which is",outer.w / 2,75,g.HCENTER | g.TOP);
                    g.drawString("responsible for youthful",outer.w / 2,90,g.HCENTER | g.TOP);
                    g.drawString("looks and energy.",outer.w / 2,105,g.HCENTER | g.TOP);
                }
                else if(outer.pose == 12){
                    g.drawString("Regular practice of the ",outer.w / 2,60,g.HCENTER | g.TOP);
                    g.drawString("vriksha-asana improves ",outer.w / 2,75,g.HCENTER | g.TOP);
                    g.drawString("concentration,balance and",outer.w / 2,90,g.HCENTER | g.TOP);
                    g.drawString("coordination.",outer.w / 2,105,g.HCENTER | g.TOP);
                }
                else if(outer.pose == 17){
                        g.drawString("Excellent for stretching the ",outer.w / 2,60,g.HCENTER | g.TOP);
                        g.drawString("legs. Benefits the abdomenal ",outer.w / 2,75,g.HCENTER | g.TOP);
                        g.drawString("region along with chest and ",outer.w / 2,90,g.HCENTER | g.TOP);
                        g.drawString("thyroid.",outer.w / 2,105,g.HCENTER | g.TOP);
                        }
                else if(outer.pose == 23){
                        g.drawString("This pose facilitates relaxation,",outer.w / 2,60,g.HCENTER | g.TOP);
                        g.drawString("concentration and ultimately,",outer.w / 2,75,g.HCENTER | g.TOP);
                        g.drawString("meditation.",outer.w / 2,90,g.HCENTER | g.TOP);
                    }
                g.drawString("Press Right to continue.",outer.w / 2,185,g.HCENTER | g.TOP);
            }
            // Shown whenever popup equals one of the three stop heights, as it does while the
            // panel rests there, which is when Fire lowers it.
            if(outer.popup == 65 || outer.popup == 130 || outer.popup == 95) {
                g.setColor(0x77ED01);
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
                g.drawString("Press Fire to continue",outer.w / 2,outer.h - 12,g.HCENTER | g.TOP);
            }
        }

        /**
         * Left and Right step through poses only when neither the info page nor the panel is up;
         * otherwise they act on the info page. Fire acts only when the info page is down.
         */
        public void keyPressed(int keyCode) {
            switch(getGameAction(keyCode)) {
                case Canvas.LEFT:
                    if(outer.hit == 0 && outer.hit1 == 0) {
                        // Stepping back from the first pose of an asana lands on the last pose of
                        // the previous one (4, 11, 16 or 22). Each of these is replaced by the
                        // previous asana's first pose with its info page raised. Example: from
                        // pose 12 with the page cleared, Left gives 11, which becomes pose 5 with
                        // hit set to 1.
                        if (outer.pose > 0)
                            outer.pose--;
                        if (outer.pose == 4) {
                            outer.pose = 0;
                            outer.hit = 1;
                        }
                        if (outer.pose == 11) {
                            outer.pose = 5;
                            outer.hit = 1;
                        }
                        if (outer.pose == 16) {
                            outer.pose = 12;
                            outer.hit = 1;
                        }
                        if (outer.pose == 22) {
                            outer.pose = 17;
                            outer.hit = 1;
                        }
                    }
                    else if (outer.hit == 1 && outer.pose != 0) {
                        // On an info page, Left goes to the previous asana's info page, and at
                        // pose 0 it does nothing. hit is cleared first and set again only when a
                        // jump happens; 0, 5, 12, 17 and 23 are the only poses at which the shown
                        // code sets hit.
                        outer.hit = 0;
                        if (outer.pose == 5) {
                            outer.pose = 0;
                            outer.hit = 1;
                        }
                        if (outer.pose == 12) {
                            outer.pose = 5;
                            outer.hit = 1;
                        }
                        if (outer.pose == 17) {
                            outer.pose = 12;
                            outer.hit = 1;
                        }
                        if (outer.pose == 23) {
                            outer.pose = 17;
                            outer.hit = 1;
                        }
                    }
                    break;
                case Canvas.RIGHT:
                    if(outer.hit == 0 && outer.hit1 == 0) {
                        // Entering the first pose of the next asana raises its info page, so Right
                        // carries on through all five asanas in turn. Reaching pose 27 returns to
                        // the menu, and state 2 also makes FieldMover stop repainting this canvas.
                        if (outer.pose < 27)
                            outer.pose++;
                        if (outer.pose == 27)
                        {
                            outer.state = 2;
                            outer.display.setCurrent(outer.intro);
                        }
                        if (outer.pose == 5 || outer.pose == 12 || outer.pose == 17 || outer.pose == 23) {
                            outer.hit = 1;
                        }
                    }
                    else if(outer.hit == 1) {
                        // Dismisses the info page and keeps the current pose.
                        outer.hit = 0;
                    }
                    break;
                case Canvas.FIRE:
                // Fire starts the panel rising only from its parked spot, and lowers it only once
                // it rests at the stop for the current pose. A press while the panel moves changes
                // nothing but hit1, which is already 1 at that point.
                if(outer.hit == 0) {
                    outer.hit1 = 1;
                    if(outer.pop==0 && outer.popup == (outer.h + 5))
                        outer.pop = 1;
                    if((outer.popup == 65 && (outer.pose == 3 || outer.pose == 4 || outer.pose == 10 ||  outer.pose == 11 || outer.pose == 15 || outer.pose == 21)) ||
                       (outer.popup == 130 && (outer.pose == 0 || outer.pose == 2 ||
                               (outer.pose >= 5 && outer.pose <= 9) || outer.pose == 12 || outer.pose == 17 || outer.pose == 20 || outer.pose == 22 || outer.pose == 23)) ||
                       (outer.popup == 95 && (outer.pose == 1 || outer.pose == 13 || outer.pose == 14 || outer.pose == 16 || outer.pose == 18 || outer.pose == 19 || outer.pose == 24 || outer.pose == 25 || outer.pose == 26))
                        )
                        outer.pop = 2;
                }
                break;
                default:
                    // A key that maps to none of the game actions above and has raw code -6
                    // returns to the menu, as reaching the last pose does.
                    if(keyCode == -6) {
                        outer.state = 2;
                        outer.display.setCurrent(outer.intro);
                    }
            }
        }
    }
	
	/**
	 * Black screen. Fire or raw key -6 sets state 2 and shows Intro, and Intro draws the menu on
	 * its next timer repaint.
	 */
	public static class Gameover extends FullCanvas{
        private final MobileYoga2 outer;

        public Gameover(MobileYoga2 midlet) {
           outer = midlet;
           outer.gameend = 1;
           outer.game = 0;
        }
		
        public void paint(Graphics g){
        	g.setColor(0,0,0);
        	g.fillRect(0,0,outer.w,outer.h);
        	g.setColor(255,255,255);
        }
        
        public void keyPressed(int keyCode){
        	switch(getGameAction(keyCode)){
        		case Canvas.FIRE:
        			outer.state = 2;
        			outer.display.setCurrent(outer.intro);
        		break;
        		default:
        			if(keyCode == -6) {
        			outer.state = 2;
        			outer.display.setCurrent(outer.intro);
        		}
        	}
        }
	}

	/**
	 * Runs every 80 ms on the Timer's own thread and picks the canvas to drive from state alone,
	 * so changing state is how a screen moves the ticks to another canvas.
	 */
	static class FieldMover extends TimerTask {

        private final MobileYoga2 outer;

        FieldMover(MobileYoga2 midlet) {
            outer = midlet;
        }

        public void run() {
            if(outer.state == 10) {
                outer.gameCanvas.scroll();
            }
            else {
                outer.intro.scroll1();
            }
        }
    }
	
	/**
	 * Draws every screen outside the pose viewer (splash, title, menu and exit) as one canvas
	 * whose paint branches on state. Keys only latch fire or move the menu selection. scroll1
	 * turns a pending fire into a state change on each tick and repaints, and paint then carries
	 * out the new state.
	 */
	public static class Intro extends FullCanvas {
        private final MobileYoga2 outer;

        public Intro(MobileYoga2 midlet) {
            outer = midlet;
            try {
                outer.imgintro = Image.createImage("/intro.gif");
            }
            catch (Exception e) {
            }
        }

        public void paint(Graphics g) {
            DirectGraphics dg = DirectUtils.getDirectGraphics(g);
            // count grows on every paint, but only state 0 reads and resets it.
            outer.count ++;
            if(outer.state == 0) {
                // The splash stays up for about six paints, until count reaches 6, before the
                // title screen takes over.
                if(outer.count > 5) {
                    outer.state = 1;
                    outer.count = 0;
                    outer.phase = 0;
                }
                g.drawImage(outer.imgintro, 0, 0, g.TOP | g.LEFT);
            }
            else if (outer.state == 1) {
                g.drawImage(outer.imgintro, 0, 0, g.TOP | g.LEFT);
                // introcnt runs from 1 to 11 and restarts at 0. The triangle is skipped when
                // introcnt is 5 or 10, so it blinks off for one frame twice per cycle.
                outer.introcnt++;
                if(outer.introcnt%5 != 0){
                    // DirectGraphics takes ARGB colours; the FF alpha byte makes the triangle
                    // opaque.
                    dg.fillTriangle(10, 206, 5, 200, 15, 200, 0xFFEC6502);
                }
                if(outer.introcnt>10)
                    outer.introcnt = 0;
                // Set on every title paint; scroll1 reads phase 5 as "title is showing" so that
                // Fire opens the menu.
                outer.phase  = 5;
            }
            else if(outer.state == 2) {
                // Each row is drawn in the highlight colour when no matches it. Rows sit 15 pixels
                // apart from y 65, the same spacing keyPressed applies to selecty.
                g.setColor(0x48045F);
                g.fillRect(0,0,outer.w, outer.h);
                g.drawImage(outer.imgmenu, 0, 0, g.TOP | g.LEFT );
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                if(outer.no == 1) {
                    g.setColor(0xFFCC00);
                    g.drawString("Natrajasana", 50, 65,g.TOP | g.LEFT );
                }
                else {
                    g.setColor(255,255,255);
                    g.drawString("Natrajasana", 50, 65,g.TOP | g.LEFT );
                }
                if(outer.no == 2) {
                    g.setColor(0xFFCC00);
                    g.drawString("Ardhasarvangasana", 50, 80, g.TOP | g.LEFT );
                }
                else {
                    g.setColor(255,255,255);
                    g.drawString("Ardhasarvangasana", 50, 80, g.TOP | g.LEFT );
                }
                if(outer.no == 3) {
                    g.setColor(0xFFCC00);
                    g.drawString("Vriksha-asana", 50, 95, g.TOP | g.LEFT );
                }
                else {
                    g.setColor(255,255,255);
                    g.drawString("Vriksha-asana", 50, 95, g.TOP | g.LEFT );
                }
                if(outer.no == 4) {
                    g.setColor(0xFFCC00);
                    g.drawString("Hala-asana", 50, 110, g.TOP | g.LEFT );
                }
                else {
                    g.setColor(255,255,255);
                    g.drawString("Hala-asana", 50, 110, g.TOP | g.LEFT );
                }
                if(outer.no == 5) {
                    g.setColor(0xFFCC00);
                    g.drawString("Padmasan", 50, 125, g.TOP | g.LEFT );
                }
                else {
                    g.setColor(255,255,255);
                    g.drawString("Padmasan", 50, 125, g.TOP | g.LEFT );
                }
                if(outer.no == 6) {
                    g.setColor(0xFFCC00);
                    g.drawString("Exit", 50, 140, g.TOP | g.LEFT );
                }
                else {
                    g.setColor(255,255,255);
                    g.drawString("Exit", 50, 140, g.TOP | g.LEFT );
                }
            }

            else if (outer.state == 7) {
                // Reached on the repaint after Exit is chosen: the timer is cancelled and the
                // platform is told the MIDlet has finished.
                outer.destroyApp(false);
                outer.notifyDestroyed();
            }
            else if(outer.state == 10) {
                // Entered on the repaint that scroll1 issues right after an asana is picked. Later
                // ticks repaint only GameCanvas, so this one paint is what hands over the display.
                // The viewer opens on the info page, with the panel parked just below the screen
                // and navigation unlocked.
                if(outer.gameend == 1)
                    outer.gameend = 0;
                outer.hit = 1;
                outer.popup = (outer.h + 5);
                outer.hit1 = 0;
                outer.pop = 0;
                outer.display.setCurrent(outer.gameCanvas);
            }
        }

        /**
         * Consumes at most one pending Fire per tick. A Fire on the title screen only opens the
         * menu and resets phase, so the same press cannot also pick a row. A Fire pressed during
         * the splash stays latched and opens the menu once the title has painted.
         */
        public void scroll1() {
            if(outer.fire == 1 && outer.phase == 5) {
                outer.state = 2;
                outer.phase = 0;
                outer.fire = 0;
            }
            else if(outer.fire == 1 && outer.state == 2 && outer.no == 1) {
                // Each menu entry starts at the first pose of its asana: 0, 5, 12, 17, 23. These
                // must match the ranges in names and the jumps in GameCanvas.
                outer.pose = 0;
                outer.state = 10;
                outer.fire = 0;
            }
            else if(outer.fire == 1 && outer.state == 2 && outer.no == 2) {
                outer.pose = 5;
                outer.state = 10;
                outer.fire = 0;
            }
            else if(outer.fire == 1 && outer.state == 2 && outer.no == 3) {
                outer.pose = 12;
                outer.state = 10;
                outer.fire = 0;
            }
            else if(outer.fire == 1 && outer.state == 2 && outer.no == 4) {
                outer.pose = 17;
                outer.state = 10;
                outer.fire = 0;
            }
            else if(outer.fire == 1 && outer.state == 2 && outer.no == 5) {
                outer.pose = 23;
                outer.state = 10;
                outer.fire = 0;
            }
            else if(outer.fire == 1 && outer.state == 2 && outer.no == 6) {
                // fire stays 1 here, and the state 7 paint that follows ends the app.
                outer.state = 7;
            }
            // Repaints on every tick even with nothing pending, which keeps the splash counter and
            // the blinking triangle moving.
            repaint();
        }

        public void keyPressed(int keyCode) {
            switch(getGameAction(keyCode)) {
                case Canvas.FIRE:
                    // Latches the press; scroll1 acts on it at the next tick rather than here.
                    if(outer.fire == 0)
                        outer.fire = 1;
                    break;
                case Canvas.UP:
                    // Moves the highlight up with wraparound: from row 1, no drops to 0 and is
                    // reset to 6 (Exit) with selecty 140. selectno stops at 1 by itself and is
                    // reset with no, which keeps the two in step. A wrap also clears any pending
                    // fire.
                    if(outer.state == 2) {
                        if(outer.selectno > 1) {
                            outer.selectno--;
                            outer.selecty -= 15;
                        }
                        if(outer.selectno <= 1) {
                            outer.selectno = 1;
                        }
                        outer.no--;
                        if(outer.no < 1) {
                            outer.fire = 0;
                            outer.selecty = 140;
                            outer.selectno = 6;
                            outer.no=6;
                        }
                    }
                    break;
                case Canvas.DOWN:
                    // Mirror of Up. Example: at row 3 selecty is 95, and Down makes the row 4 at
                    // 110. From Exit (6), selectno stays 6 while no becomes 7 and wraps back to 1
                    // with selecty 65.
                    if(outer.state == 2) {
                        if(outer.selectno <= 5) {
                            outer.selectno++;
                            outer.selecty += 15;
                        }
                        outer.no++;
                        if(outer.no > 6) {
                            outer.fire = 0;
                            outer.selecty = 65;
                            outer.selectno = 1;
                            outer.no = 1;
                        }
                    }
                    break;

                default:
                    // Raw code -6 outside the game actions latches fire just as the Fire key does.
                    if(keyCode == -6 && outer.fire == 0) {
                        outer.fire = 1;
                    }
                }
        }
    }
}
