#!/usr/bin/env bash
# Run by Maven in generate-sources: puts the AARs' classes on the class path, turns the
# checked-in R.java into aapt2 stable ids, and lets aapt2 build the resources and generate R.
set -e
mkdir -p target/classes target/generated-sources/r
for a in target/aar/*.aar; do unzip -p $a classes.jar > target/aar/c.jar; unzip -o -q target/aar/c.jar -d target/classes; done
perl -ne 'if(/class\s+(\w+)/ && $1 ne "R"){$t=$1} elsif($t ne "styleable" && /int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;/){($n,$v)=($1,$2); printf "com.telvavel:%s/%s = 0x%08x\n",$t,$n,($v=~/^0x/?hex($v):$v)}' src/main/java/com/telvavel/R.java > target/stable-ids.txt
aapt2 compile --dir src/main/res -o target/res.zip
aapt2 link -o target/resources.ap_ -I /usr/share/android-framework-res/framework-res.apk \
  --manifest src/main/AndroidManifest.xml --java target/generated-sources/r \
  --stable-ids target/stable-ids.txt target/res.zip
# The generated R goes straight to target/classes: the checked-in R.java stays out of the compiler's
# file list, and javac takes this newer class over that source.
javac -nowarn -d target/classes target/generated-sources/r/com/telvavel/R.java
