# regenerates tools/framework-extra/res/values/public.xml (run from anywhere; prints to stdout)
J=$(ls ~/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2/android-all-*.jar)
unzip -q -o "$J" 'android/R$attr.class' 'android/R$color.class'
aapt dump resources /usr/share/android-framework-res/framework-res.apk > fw.txt 2>/dev/null
echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
for t in attr color; do
  grep -oE "spec resource 0x01[0-9a-f]{6} android:$t/[A-Za-z0-9_]+" fw.txt | sed 's#.*/##' | sort -u > have-$t.txt
  javap -constants "android/R\$$t.class" | sed -nE 's/.*int ([A-Za-z0-9_]+) = ([0-9]+);/\1 \2/p' |
    awk -v t=$t 'NR==FNR{h[$1];next} !($1 in h){
      d = (t=="attr") ? sprintf("<attr name=\"%s\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>", $1) \
                      : sprintf("<color name=\"%s\">#ff000000</color>", $1);
      printf "  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%s\n", t, $1, $2, d }' have-$t.txt -
done
echo '</resources>'
